package com.lanvizo.client;

import com.lanvizo.LanviZo;
import com.lanvizo.common.network.FamiliarizeKeyStateC2S;
import com.lanvizo.common.network.NetworkHandler;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Tells the server whenever the familiarize key goes down or up; FamiliarizationListener reads the
 * state from FamiliarizeKeyTracker.
 */
@Mod.EventBusSubscriber(modid = LanviZo.MOD_ID, value = Dist.CLIENT)
public class FamiliarizeKeyHandler {

    private static boolean wasDown = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // No player means no server to tell.
        if (Minecraft.m_91087_().f_91074_ == null) return;
        boolean down = KeyBindings.FAMILIARIZE_KI.m_90857_();
        if (down == wasDown) return;
        wasDown = down;
        NetworkHandler.sendToServer(new FamiliarizeKeyStateC2S(down));
    }
}
