// Stand-in for DragonMineZ's network: its resource sync carries nothing further here.
package com.dragonminez.common.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkHandler {
    public static void sendToTrackingEntityAndSelf(Object message, ServerPlayer player) {}
}
