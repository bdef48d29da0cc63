// Stand-in for DragonMineZ's resource sync message.
package com.dragonminez.common.network.S2C;

import net.minecraft.server.level.ServerPlayer;

public class ResourceSyncS2C {
    public ResourceSyncS2C(ServerPlayer player) {}
}
