/*
 * Declares the client key mapping for familiarizing Ki, defaulting to K under the mod's own key
 * category. It is registered on the mod event bus when Forge fires the key-mapping registration
 * event on the client side.
 */
package com.lanvizo.client;

import com.lanvizo.LanviZo;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = LanviZo.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class KeyBindings {

    /**
     * The first and last strings are translation keys for the key's label and its category in the
     * controls menu.
     */
    public static final KeyMapping FAMILIARIZE_KI = new KeyMapping(
            "key.dmzbetterit.familiarize_ki",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            "key.categories.dmzbetterit"
    );

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(FAMILIARIZE_KI);
    }
}
