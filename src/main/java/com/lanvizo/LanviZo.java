/*
 * Forge mod entry class; its constructor registers the mod's network messages through
 * NetworkHandler when the mod loads.
 */
package com.lanvizo;

import com.lanvizo.common.network.NetworkHandler;

import net.minecraftforge.fml.common.Mod;

@Mod(LanviZo.MOD_ID)
public class LanviZo {

    public static final String MOD_ID = "dmzbetterit";

    public LanviZo() {
        NetworkHandler.register();
    }
}
