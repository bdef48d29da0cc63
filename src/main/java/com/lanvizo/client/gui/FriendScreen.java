/*
 * Lists familiar players from ClientFriendCache, then other players in the client's level who
 * aren't familiar, and lets the user pick a familiar one to travel to or delete. Init asks the
 * server for the friend list. Rendering rebuilds the list from the cache and the level on every
 * frame, so a server reply shows up without reopening the screen. Clicks map to rows by the
 * 24-pixel row height. Travel and delete become visible only while a familiar row is selected, and
 * each handler rechecks the selection before sending its packet.
 */
package com.lanvizo.client.gui;

import com.lanvizo.client.ClientFriendCache;
import com.lanvizo.common.network.DeleteFriendC2S;
import com.lanvizo.common.network.FriendTravelC2S;
import com.lanvizo.common.network.NetworkHandler;
import com.lanvizo.common.network.RequestFriendsC2S;
import com.dragonminez.client.gui.buttons.CustomTextureButton;
import com.dragonminez.client.gui.buttons.TexturedTextButton;
import com.dragonminez.client.gui.character.util.ScaledScreen;
import com.dragonminez.client.util.TextUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

public class FriendScreen extends ScaledScreen {

    private static final ResourceLocation MENU_TEXTURE = ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/menu/menubig.png");
    private static final ResourceLocation BUTTON_TEXTURE = ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/buttons/characterbuttons.png");
    private static final int PANEL_WIDTH = 141;
    private static final int PANEL_HEIGHT = 213;
    private static final int ITEM_HEIGHT = 24;

    private int guiLeft, guiTop;
    /**
     * -1 means nothing is selected. Because entries are rebuilt every frame, the same index can
     * point at a different player after the list changes.
     */
    private int selectedIndex = -1;

    private TexturedTextButton travelButton;
    private CustomTextureButton deleteButton;

    /**
     * familiar separates players from the cache from players who are merely present in the level.
     */
    private record PlayerEntry(UUID uuid, String name, boolean familiar) {}

    // Familiar entries come first; nearby-but-unfamiliar players are appended below.
    private List<PlayerEntry> entries = new ArrayList<>();

    public FriendScreen() {
        super(Component.m_237113_("Friends"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        guiLeft = (getUiWidth() - PANEL_WIDTH) / 2;
        guiTop = (getUiHeight() - PANEL_HEIGHT) / 2;

        NetworkHandler.sendToServer(new RequestFriendsC2S());

        refreshEntries();

        // Travel stays hidden until a familiar row is selected.
        travelButton = new TexturedTextButton.Builder()
                .position(guiLeft + 33, getUiHeight() - 30)
                .size(74, 20)
                .texture(BUTTON_TEXTURE)
                .textureCoords(0, 28, 0, 48)
                .textureSize(74, 20)
                .message(Component.m_237113_("Travel"))
                .onPress(btn -> travel())
                .build();
        travelButton.f_93624_ = false;
        m_142416_(travelButton);

        // The small delete button sits near the panel's top-right corner and is likewise hidden
        // until a familiar row is selected.
        deleteButton = new CustomTextureButton.Builder()
                .position(guiLeft + PANEL_WIDTH - 28, guiTop + 5)
                .size(14, 11)
                .texture(BUTTON_TEXTURE)
                .textureCoords(10, 0, 10, 10)
                .textureSize(10, 10)
                .onPress(btn -> deleteSelected())
                .build();
        deleteButton.f_93624_ = false;
        m_142416_(deleteButton);
    }

    // Rebuild the list each frame so nearby players appear and disappear without a reopen.
    private void refreshEntries() {
        entries.clear();
        Map<UUID, String> familiar = ClientFriendCache.get();
        familiar.forEach((uuid, name) -> entries.add(new PlayerEntry(uuid, name, true)));

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null) {
            // Skips the local player and anyone already familiar, so no one appears twice.
            mc.f_91073_.m_6907_().forEach(p -> {
                if (p == mc.f_91074_) return;
                UUID uuid = p.m_20148_();
                if (familiar.containsKey(uuid)) return;
                entries.add(new PlayerEntry(uuid, p.m_7755_().getString(), false));
            });
        }
    }

    private void travel() {
        // The bounds check matters because entries may have shrunk since the row was clicked.
        if (selectedIndex < 0 || selectedIndex >= entries.size()) return;
        PlayerEntry entry = entries.get(selectedIndex);
        if (!entry.familiar()) return;
        NetworkHandler.sendToServer(new FriendTravelC2S(entry.uuid()));
        // Closes the screen right after the travel request is sent.
        m_7379_();
    }

    private void deleteSelected() {
        if (selectedIndex < 0 || selectedIndex >= entries.size()) return;
        PlayerEntry entry = entries.get(selectedIndex);
        if (!entry.familiar()) return;
        NetworkHandler.sendToServer(new DeleteFriendC2S(entry.uuid()));
        // Clears the selection and hides both buttons. The row itself stays until the cache drops
        // it.
        selectedIndex = -1;
        travelButton.f_93624_ = false;
        deleteButton.f_93624_ = false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        refreshEntries();

        m_280273_(graphics);
        int uiMouseX = (int) toUiX(mouseX);
        int uiMouseY = (int) toUiY(mouseY);

        beginUiScale(graphics);

        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        graphics.m_280163_(MENU_TEXTURE, guiLeft, guiTop, 0, 0, PANEL_WIDTH, PANEL_HEIGHT, 256, 256);

        Component title = Component.m_237113_("Friends")
                .m_130948_(Style.f_131099_.m_131150_(
                        ResourceLocation.fromNamespaceAndPath("dragonminez", "smooth")));
        TextUtil.drawCenteredStringWithBorder(graphics, f_96547_, title,
                getUiWidth() / 2, guiTop + 18, 0xFFFFD700);

        int listLeft = guiLeft + 10;
        int listTop = guiTop + 35;
        int listWidth = PANEL_WIDTH - 20;

        for (int i = 0; i < entries.size(); i++) {
            PlayerEntry entry = entries.get(i);
            // Rows stack at ITEM_HEIGHT spacing; for example, row 2 starts 48 pixels below
            // listTop.
            int itemY = listTop + i * ITEM_HEIGHT;
            boolean hovered = uiMouseX >= listLeft && uiMouseX < listLeft + listWidth
                    && uiMouseY >= itemY && uiMouseY < itemY + ITEM_HEIGHT;
            boolean selected = i == selectedIndex;

            // Only familiar entries get selection/hover highlights; others get a dim background.
            int color = entry.familiar()
                    ? (selected ? 0x80D4AF37 : hovered ? 0x80555555 : 0x00000000)
                    : 0x30000000;
            graphics.m_280509_(listLeft, itemY, listLeft + listWidth, itemY + ITEM_HEIGHT, color);

            int textColor = entry.familiar() ? 0xFFFFFFFF : 0xFF747678;
            Component name = Component.m_237113_(entry.name())
                    .m_130948_(Style.f_131099_.m_131150_(
                            ResourceLocation.fromNamespaceAndPath("dragonminez", "smooth")));
            TextUtil.drawStringWithBorder(graphics, f_96547_, name, listLeft + 10, itemY + 4, textColor);

            if (!entry.familiar()) {
                graphics.m_280056_(f_96547_,
                        "Not yet familiarized \u2014 hold K + right-click to learn their Ki",
                        listLeft + 10, itemY + 13, 0xFF999999, false);
            }
        }

        // Passes the UI-space mouse so widget hover lines up with the scaled layout.
        super.m_88315_(graphics, uiMouseX, uiMouseY, partialTick);
        endUiScale(graphics);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Widgets handle the click first, so pressing Travel or delete does not also change the
        // selection.
        if (super.m_6375_(mouseX, mouseY, button)) return true;

        double uiX = toUiX(mouseX);
        double uiY = toUiY(mouseY);

        int listLeft = guiLeft + 10;
        int listTop = guiTop + 35;
        int listWidth = PANEL_WIDTH - 20;

        if (uiX >= listLeft && uiX < listLeft + listWidth && uiY >= listTop) {
            // With the click converted to UI space, a click 50 below listTop gives index 50/24 =
            // 2, the third row. A click past the last row leaves the selection unchanged.
            int index = (int) (uiY - listTop) / ITEM_HEIGHT;
            if (index >= 0 && index < entries.size()) {
                selectedIndex = index;
                boolean familiar = entries.get(index).familiar();
                // Unfamiliar rows can be selected, but both buttons stay hidden for them.
                travelButton.f_93624_ = familiar;
                deleteButton.f_93624_ = familiar;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
}
