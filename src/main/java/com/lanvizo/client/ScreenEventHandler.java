/*
 * Adds Waypoints and Friends buttons above the InstantTransmissionScreen after that screen
 * initializes, opening WaypointScreen and FriendScreen when pressed. Because that screen keeps its
 * panel origin private, guiLeft and guiTop are read by reflection and the buttons are laid out
 * around the panel's horizontal middle.
 */
package com.lanvizo.client;

import com.lanvizo.LanviZo;
import com.lanvizo.client.gui.FriendScreen;
import com.lanvizo.client.gui.WaypointScreen;
import com.dragonminez.client.gui.InstantTransmissionScreen;
import com.dragonminez.client.gui.buttons.TexturedTextButton;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = LanviZo.MOD_ID, value = Dist.CLIENT)
public class ScreenEventHandler {

    private static final ResourceLocation BUTTON_TEXTURE = ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/buttons/characterbuttons.png");
    private static final int PANEL_WIDTH = 141;

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Every other screen passes through untouched; only this screen type gets the extra
        // buttons.
        if (event.getScreen() instanceof InstantTransmissionScreen screen) {
            int guiLeft = getIntField(screen, "guiLeft");
            int guiTop = getIntField(screen, "guiTop");
            // With PANEL_WIDTH 141, centerX is guiLeft + 70, so the two 72-wide buttons span
            // centerX-76 to centerX-4 and centerX+4 to centerX+76, leaving an 8-pixel gap.
            int centerX = guiLeft + PANEL_WIDTH / 2;
            // Sitting 15 above the panel top, the 20-tall buttons overlap the panel's upper edge
            // by 5 pixels.
            int y = guiTop - 15;

            TexturedTextButton waypointsBtn = new TexturedTextButton.Builder()
                    .position(centerX - 76, y)
                    .size(72, 20)
                    .texture(BUTTON_TEXTURE)
                    .textureCoords(0, 28, 0, 48)
                    .textureSize(72, 20)
                    .message(Component.m_237113_("Waypoints"))
                    .onPress(btn -> Minecraft.m_91087_().m_91152_(new WaypointScreen()))
                    .build();
            event.addListener(waypointsBtn);

            TexturedTextButton friendsBtn = new TexturedTextButton.Builder()
                    .position(centerX + 4, y)
                    .size(72, 20)
                    .texture(BUTTON_TEXTURE)
                    .textureCoords(0, 28, 0, 48)
                    .textureSize(72, 20)
                    .message(Component.m_237113_("Friends"))
                    .onPress(btn -> Minecraft.m_91087_().m_91152_(new FriendScreen()))
                    .build();
            event.addListener(friendsBtn);
        }
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, so the field
     * must be declared there. Any failure prints the stack trace and returns 0, which puts the
     * buttons near the screen's top-left corner instead.
     */
    private static int getIntField(Object obj, String name) {
        try {
            Field f = obj.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
