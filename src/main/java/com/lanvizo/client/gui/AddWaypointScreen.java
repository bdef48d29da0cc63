/*
 * Form screen for creating a waypoint, or for editing one when built with an existing waypoint: a
 * name, X/Y/Z fields and a dimension picker. Init requests the dimension list from the server and
 * seeds the picker from ClientDimensionCache, or from the player's own dimension when the cache is
 * empty. Tick then swaps in the server's list once it arrives. Confirm checks the input, sends an
 * add or edit packet, and returns to WaypointScreen. Dimensions flagged unvisited are greyed out,
 * trigger a warning, and cannot be confirmed.
 */
package com.lanvizo.client.gui;

import com.lanvizo.client.ClientDimensionCache;
import com.lanvizo.common.data.WaypointData;
import com.lanvizo.common.network.AddWaypointC2S;
import com.lanvizo.common.network.EditWaypointC2S;
import com.lanvizo.common.network.NetworkHandler;
import com.lanvizo.common.network.RequestDimensionsC2S;
import com.dragonminez.client.gui.character.util.ScaledScreen;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class AddWaypointScreen extends ScaledScreen {

    private static final ResourceLocation MENU_TEXTURE = ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/menu/menubig.png");
    private static final int PANEL_WIDTH = 141;
    private static final int PANEL_HEIGHT = 213;

    /**
     * Panel origin in scaled UI coordinates, recomputed on every init so the panel stays centered.
     */
    private int guiLeft, guiTop;

    private EditBox nameBox, xBox, yBox, zBox;
    /**
     * IDs the arrow buttons cycle through. Init always leaves at least one entry and tick only
     * replaces it with a non-empty list, so the modulo arithmetic on its size never divides by
     * zero.
     */
    private List<String> dimIds = new ArrayList<>();
    private int dimIndex = 0;

    /**
     * Stays false only when init found the cache empty. Tick then waits for the first non-empty
     * cache and swaps it in exactly once.
     */
    private boolean dimensionsRefreshed = false;

    /**
     * Null in add mode. Otherwise it prefills the form, and its original name is sent with the new
     * values in the edit packet.
     */
    private final WaypointData.Waypoint editing;

    public AddWaypointScreen() {
        super(Component.m_237113_("Add Waypoint"));
        this.editing = null;
    }

    public AddWaypointScreen(WaypointData.Waypoint existing) {
        super(Component.m_237113_("Edit Waypoint"));
        this.editing = existing;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centers the 141x213 panel in the scaled UI area.
        guiLeft = (getUiWidth() - PANEL_WIDTH) / 2;
        guiTop = (getUiHeight() - PANEL_HEIGHT) / 2;

        // Ask the server for the full worlds list. The cache may already have data from a previous
        // screen-open — refresh is best-effort.
        NetworkHandler.sendToServer(new RequestDimensionsC2S());
        dimIds = new ArrayList<>(ClientDimensionCache.get().keySet());
        if (dimIds.isEmpty()) {
            LocalPlayer p = Minecraft.m_91087_().f_91074_;
            // The fallback uses the player's current dimension, or the overworld ID when no player
            // exists. Such an ID may be missing from the cache.
            dimIds.add(p != null ? p.m_9236_().m_46472_().m_135782_().toString() : "minecraft:overworld");
        } else {
            // Cache was already populated, so there is no need to wait for the refresh.
            dimensionsRefreshed = true;
        }

        // Name field
        nameBox = new EditBox(f_96547_, guiLeft + 15, guiTop + 35, 111, 16, Component.m_237113_("Name"));
        // Limits waypoint names to 32 characters.
        nameBox.m_94199_(32);
        m_142416_(nameBox);

        // Coordinates
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Coordinate fields default to the player's block position, or to 0 when no player is
        // loaded.
        String px = player != null ? String.valueOf(player.m_20183_().m_123341_()) : "0";
        String py = player != null ? String.valueOf(player.m_20183_().m_123342_()) : "0";
        String pz = player != null ? String.valueOf(player.m_20183_().m_123343_()) : "0";

        xBox = new EditBox(f_96547_, guiLeft + 15, guiTop + 65, 34, 16, Component.m_237113_("X"));
        yBox = new EditBox(f_96547_, guiLeft + 54, guiTop + 65, 34, 16, Component.m_237113_("Y"));
        zBox = new EditBox(f_96547_, guiLeft + 93, guiTop + 65, 34, 16, Component.m_237113_("Z"));
        xBox.m_94144_(px);
        yBox.m_94144_(py);
        zBox.m_94144_(pz);
        m_142416_(xBox);
        m_142416_(yBox);
        m_142416_(zBox);

        // Pre-select current dimension
        if (player != null) {
            // Selects the player's dimension only when it is in the list; otherwise index 0 stays
            // selected.
            String currentDim = player.m_9236_().m_46472_().m_135782_().toString();
            int found = dimIds.indexOf(currentDim);
            if (found >= 0) dimIndex = found;
        }

        // Edit mode: prefill from existing waypoint
        if (editing != null) {
            // Runs after the player-based defaults, so the waypoint's own coordinates and
            // dimension override them.
            nameBox.m_94144_(editing.name());
            xBox.m_94144_(String.valueOf(editing.pos().m_123341_()));
            yBox.m_94144_(String.valueOf(editing.pos().m_123342_()));
            zBox.m_94144_(String.valueOf(editing.pos().m_123343_()));
            String editDim = editing.dimension().toString();
            int found = dimIds.indexOf(editDim);
            if (found >= 0) {
                dimIndex = found;
            } else {
                // Appending a dimension that isn't listed keeps the waypoint's own dimension
                // selectable. A later tick refresh can drop it again, which resets the selection
                // to index 0.
                dimIds.add(editDim);
                dimIndex = dimIds.size() - 1;
            }
        }

        // Dimension arrows
        m_142416_(Button.m_253074_(Component.m_237113_("<"),
                        btn -> dimIndex = (dimIndex - 1 + dimIds.size()) % dimIds.size())
                .m_252987_(guiLeft + 15, guiTop + 90, 16, 16).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_(">"),
                        btn -> dimIndex = (dimIndex + 1) % dimIds.size())
                .m_252987_(guiLeft + PANEL_WIDTH - 31, guiTop + 90, 16, 16).m_253136_());

        // Use my position
        m_142416_(Button.m_253074_(Component.m_237113_("Use my position"), btn -> {
                    // Does nothing without a player. Otherwise it refills the coordinates and
                    // reselects the player's dimension if it is listed.
                    LocalPlayer p = Minecraft.m_91087_().f_91074_;
                    if (p == null) return;
                    xBox.m_94144_(String.valueOf(p.m_20183_().m_123341_()));
                    yBox.m_94144_(String.valueOf(p.m_20183_().m_123342_()));
                    zBox.m_94144_(String.valueOf(p.m_20183_().m_123343_()));
                    String currentDim = p.m_9236_().m_46472_().m_135782_().toString();
                    int found = dimIds.indexOf(currentDim);
                    if (found >= 0) dimIndex = found;
                })
                .m_252987_(guiLeft + 15, guiTop + 115, 111, 16).m_253136_());

        // Confirm
        m_142416_(Button.m_253074_(Component.m_237113_("Confirm"), btn -> confirm())
                .m_252987_(guiLeft + 15, getUiHeight() - 30, 111, 20).m_253136_());
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // The cache may still be empty here, so the check repeats each tick until the server's
        // list lands.
        if (dimensionsRefreshed) return;
        Map<String, Boolean> live = ClientDimensionCache.get();
        if (live.isEmpty()) return;
        dimensionsRefreshed = true;
        // Keeps the selection across the swap. If [overworld] was selected and the server sends
        // [nether, overworld], index 1 is chosen; an ID missing from the new list falls back to 0.
        String previouslySelected = dimIds.get(dimIndex);
        dimIds = new ArrayList<>(live.keySet());
        int found = dimIds.indexOf(previouslySelected);
        dimIndex = found >= 0 ? found : 0;
    }

    private boolean isCurrentDimensionVisited() {
        // A null flag comes from IDs absent from the map, such as the fallback or an appended edit
        // dimension.
        Boolean visited = ClientDimensionCache.get().get(dimIds.get(dimIndex));
        // Unknown dimensions count as visited.
        return visited == null || visited;
    }

    /** {@code "mymod:holiday_tower"} → {@code "Holiday Tower"} */
    private static String prettify(String dimId) {
        // Strips everything up to the first colon, splits on underscores and skips empty pieces.
        // Only each piece's first letter is uppercased, so "a:the__end_" gives "The End" and
        // "NETHER" stays "NETHER".
        String path = dimId.contains(":") ? dimId.substring(dimId.indexOf(':') + 1) : dimId;
        String[] parts = path.split("_");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) continue;
            if (!sb.isEmpty()) sb.append(' ');
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }

    private void confirm() {
        // Block confirm if the player hasn't visited the currently-selected dimension.
        if (!isCurrentDimensionVisited()) return;
        // On an empty name or any coordinate that isn't an integer, the method returns without
        // sending and the screen stays open.
        try {
            String name = nameBox.m_94155_().trim();
            if (name.isEmpty()) return;
            int x = Integer.parseInt(xBox.m_94155_().trim());
            int y = Integer.parseInt(yBox.m_94155_().trim());
            int z = Integer.parseInt(zBox.m_94155_().trim());
            String dimension = dimIds.get(dimIndex);

            if (editing != null) {
                // The edit packet carries the waypoint's old name first, followed by the new name,
                // coordinates and dimension.
                NetworkHandler.sendToServer(
                        new EditWaypointC2S(editing.name(), name, x, y, z, dimension));
            } else {
                NetworkHandler.sendToServer(new AddWaypointC2S(name, x, y, z, dimension));
            }

            // Switches back immediately after sending; nothing here waits for a server reply.
            Minecraft.m_91087_().m_91152_(new WaypointScreen());
        } catch (NumberFormatException e) {
            // Ignore invalid input
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        beginUiScale(graphics);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        graphics.m_280163_(MENU_TEXTURE, guiLeft, guiTop, 0, 0, PANEL_WIDTH, PANEL_HEIGHT, 256, 256);

        graphics.m_280137_(f_96547_, editing != null ? "Edit Waypoint" : "New Waypoint", getUiWidth() / 2, guiTop + 18, 0xFFFFD700);

        // When the dimension label is wider than the space between the arrows, scale it down
        // around the slot's center so it doesn't run past them.
        String label = prettify(dimIds.get(dimIndex));
        boolean visited = isCurrentDimensionVisited();
        int slotWidth = 75;
        // The slot runs from guiLeft+33 to guiLeft+108, between the left arrow ending at +31 and
        // the right arrow starting at +110.
        int centerX = guiLeft + 33 + slotWidth / 2;
        int textY = guiTop + 94;
        int textWidth = f_96547_.m_92895_(label);
        // Push and pop bracket the scaling so it cannot leak into anything drawn afterwards.
        graphics.m_280168_().m_85836_();
        if (textWidth > slotWidth) {
            // For example, a 100-pixel label gives a scale of 0.75. Translating to the point
            // (centerX, textY+4), scaling and translating back shrinks the text around that point.
            float scale = (float) slotWidth / textWidth;
            graphics.m_280168_().m_252880_(centerX, textY + 4, 0);
            graphics.m_280168_().m_85841_(scale, scale, 1f);
            graphics.m_280168_().m_252880_(-centerX, -(textY + 4), 0);
        }
        graphics.m_280137_(f_96547_, label, centerX, textY, visited ? 0xFFFFFFFF : 0xFF808080);
        graphics.m_280168_().m_85849_();

        if (!visited) {
            graphics.m_280137_(f_96547_, "You haven't been to this dimension before",
                    guiLeft + PANEL_WIDTH / 2, guiTop + 106, 0xFFFF5555);
        }

        // Widgets were placed in UI space, so the mouse is converted to UI coordinates before they
        // render and test hover.
        super.m_88315_(graphics, (int) toUiX(mouseX), (int) toUiY(mouseY), partialTick);
        endUiScale(graphics);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
