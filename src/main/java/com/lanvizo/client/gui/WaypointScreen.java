/*
 * Shows the client's cached waypoint list in a centred panel and lets the player pick a row, then
 * travel to it, delete it or edit it, or open a screen to add a new one. On setup it asks the
 * server for waypoints. Every frame and every click reads ClientWaypointCache again, so rows
 * appear once the cache is filled. selectedIndex links the click handler to the three action
 * methods: clicking a row sets it and sets f_93624_ to true on the travel, delete and edit
 * buttons, and each action checks the index against the current list before acting.
 */
package com.lanvizo.client.gui;

import com.lanvizo.client.ClientWaypointCache;
import com.lanvizo.common.data.WaypointData;
import com.lanvizo.common.network.DeleteWaypointC2S;
import com.lanvizo.common.network.NetworkHandler;
import com.lanvizo.common.network.RequestWaypointsC2S;
import com.lanvizo.common.network.WaypointTravelC2S;
import com.dragonminez.client.gui.buttons.CustomTextureButton;
import com.dragonminez.client.gui.buttons.TexturedTextButton;
import com.dragonminez.client.gui.character.util.ScaledScreen;
import com.dragonminez.client.util.TextUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

public class WaypointScreen extends ScaledScreen {

    private static final ResourceLocation MENU_TEXTURE = ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/menu/menubig.png");
    private static final ResourceLocation BUTTON_TEXTURE = ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/buttons/characterbuttons.png");

    private static final int PANEL_WIDTH = 141;
    private static final int PANEL_HEIGHT = 213;
    /**
     * Row height used both for drawing the rows and for turning a click position into a row index,
     * so the two always agree on which row lies under the mouse.
     */
    private static final int ITEM_HEIGHT = 24;

    private int guiLeft;
    private int guiTop;
    /**
     * -1 means no row is chosen; only a row click sets it, and deleting resets it.
     */
    private int selectedIndex = -1;

    private TexturedTextButton travelButton;
    private CustomTextureButton deleteButton;
    private TexturedTextButton editButton;

    public WaypointScreen() {
        super(Component.m_237113_("Waypoints"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel in UI space; for example, a UI width of 400 gives guiLeft = (400 -
        // 141) / 2 = 129.
        this.guiLeft = (this.getUiWidth() - PANEL_WIDTH) / 2;
        this.guiTop = (this.getUiHeight() - PANEL_HEIGHT) / 2;

        // The reply is not awaited here; rows show up once ClientWaypointCache holds data, because
        // rendering rereads the cache each frame.
        NetworkHandler.sendToServer(new RequestWaypointsC2S());

        // An x of guiLeft + 33 and a width of 74 centre the button in the 141-wide panel (33 + 74
        // + 34). The y values count up from the bottom of the UI rather than from the panel, 25
        // apart: travel at -30, add at -55, edit at -80.
        travelButton = new TexturedTextButton.Builder()
                .position(guiLeft + 33, this.getUiHeight() - 30)
                .size(74, 20)
                .texture(BUTTON_TEXTURE)
                .textureCoords(0, 28, 0, 48)
                .textureSize(74, 20)
                .message(Component.m_237113_("Travel"))
                .onPress(b -> travel())
                .build();
        // Travel, delete and edit start with f_93624_ false and only get true once a row is
        // clicked.
        travelButton.f_93624_ = false;
        this.m_142416_(travelButton);

        TexturedTextButton addButton = new TexturedTextButton.Builder()
                .position(guiLeft + 33, this.getUiHeight() - 55)
                .size(74, 20)
                .texture(BUTTON_TEXTURE)
                .textureCoords(0, 28, 0, 48)
                .textureSize(74, 20)
                .message(Component.m_237113_("Add WP"))
                .onPress(b -> Minecraft.m_91087_().m_91152_(new AddWaypointScreen()))
                .build();
        this.m_142416_(addButton);

        // Placed in the panel's top-right corner, at guiLeft + 113.
        deleteButton = new CustomTextureButton.Builder()
                .position(guiLeft + PANEL_WIDTH - 28, guiTop + 5)
                .size(14, 11)
                .texture(BUTTON_TEXTURE)
                .textureCoords(10, 0, 10, 10)
                .textureSize(10, 10)
                .onPress(b -> deleteSelected())
                .build();
        deleteButton.f_93624_ = false;
        this.m_142416_(deleteButton);

        editButton = new TexturedTextButton.Builder()
                .position(guiLeft + 33, this.getUiHeight() - 80)
                .size(74, 20)
                .texture(BUTTON_TEXTURE)
                .textureCoords(0, 28, 0, 48)
                .textureSize(74, 20)
                .message(Component.m_237113_("Edit"))
                .onPress(b -> editSelected())
                .build();
        editButton.f_93624_ = false;
        this.m_142416_(editButton);
    }

    private void travel() {
        List<WaypointData.Waypoint> list = ClientWaypointCache.get();
        // The cache may have changed since the row was clicked, so the index is checked against
        // the current list before use.
        if (selectedIndex < 0 || selectedIndex >= list.size()) return;
        // The server is told which waypoint by its name, not by its list index.
        NetworkHandler.sendToServer(new WaypointTravelC2S(list.get(selectedIndex).name()));
        this.m_7379_();
    }

    private void deleteSelected() {
        List<WaypointData.Waypoint> list = ClientWaypointCache.get();
        if (selectedIndex < 0 || selectedIndex >= list.size()) return;
        NetworkHandler.sendToServer(new DeleteWaypointC2S(list.get(selectedIndex).name()));
        // After deletion nothing is selected and the three action buttons go back to f_93624_
        // false; the list itself changes only when the cache does.
        this.selectedIndex = -1;
        travelButton.f_93624_ = false;
        deleteButton.f_93624_ = false;
        editButton.f_93624_ = false;
    }

    private void editSelected() {
        List<WaypointData.Waypoint> list = ClientWaypointCache.get();
        if (selectedIndex < 0 || selectedIndex >= list.size()) return;
        // Opens AddWaypointScreen with the chosen waypoint, unlike the add button, which uses the
        // no-argument constructor.
        Minecraft.m_91087_().m_91152_(new AddWaypointScreen(list.get(selectedIndex)));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        this.m_280273_(graphics);

        // The mouse position is converted to UI space once, so the hover test uses the same
        // coordinates as the panel and rows.
        int uiMouseX = (int) this.toUiX(mouseX);
        int uiMouseY = (int) this.toUiY(mouseY);

        this.beginUiScale(graphics);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        graphics.m_280163_(MENU_TEXTURE, guiLeft, guiTop, 0.0F, 0.0F, PANEL_WIDTH, PANEL_HEIGHT, 256, 256);

        TextUtil.drawCenteredStringWithBorder(graphics, this.f_96547_,
                Component.m_237113_("Waypoints").m_130948_(Style.f_131099_.m_131150_(ResourceLocation.fromNamespaceAndPath("dragonminez", "smooth"))),
                this.getUiWidth() / 2, guiTop + 18, 0xFFFFD700);

        List<WaypointData.Waypoint> list = ClientWaypointCache.get();
        int listLeft = guiLeft + 10;
        int listTop = guiTop + 35;
        int listWidth = PANEL_WIDTH - 20;

        // Rows are stacked from guiTop + 35 with no scrolling or clipping; for example, row 2
        // starts at guiTop + 35 + 48.
        for (int i = 0; i < list.size(); i++) {
            int itemY = listTop + i * ITEM_HEIGHT;
            boolean hovered = uiMouseX >= listLeft && uiMouseX < listLeft + listWidth
                    && uiMouseY >= itemY && uiMouseY < itemY + ITEM_HEIGHT;
            boolean selected = i == selectedIndex;
            // Selection takes priority over hover; a row that is neither is filled with a fully
            // transparent colour.
            int color = selected ? 0x80D4AF37 : hovered ? 0x80555555 : 0x00000000;
            graphics.m_280509_(listLeft, itemY, listLeft + listWidth, itemY + ITEM_HEIGHT, color);

            Component styledName = Component.m_237113_(list.get(i).name())
                    .m_130948_(Style.f_131099_.m_131150_(
                            ResourceLocation.fromNamespaceAndPath("dragonminez", "smooth")));
            TextUtil.drawStringWithBorder(graphics, this.f_96547_, styledName, listLeft + 10, itemY + 8, 0xFFFFFFFF);
        }

        // Widgets are drawn inside the UI scale and are given UI-space mouse coordinates, so their
        // hover matches the scaled layout.
        super.m_88315_(graphics, uiMouseX, uiMouseY, delta);

        this.endUiScale(graphics);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Buttons get the click first, so clicking a button never changes the selected row.
        if (super.m_6375_(mouseX, mouseY, button)) {
            return true;
        }

        double uiX = this.toUiX(mouseX);
        double uiY = this.toUiY(mouseY);
        int listLeft = guiLeft + 10;
        int listTop = guiTop + 35;
        int listWidth = PANEL_WIDTH - 20;

        List<WaypointData.Waypoint> list = ClientWaypointCache.get();
        // There is no lower bound on y here; clicks below the last row are rejected by the index
        // check against the list size.
        if (uiX >= listLeft && uiX < listLeft + listWidth && uiY >= listTop) {
            // The cast applies before the division; for example, a click 50 units below listTop
            // gives 50 / 24 = 2, the third row.
            int index = (int) (uiY - listTop) / ITEM_HEIGHT;
            if (index >= 0 && index < list.size()) {
                selectedIndex = index;
                travelButton.f_93624_ = true;
                deleteButton.f_93624_ = true;
                editButton.f_93624_ = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
