// Stand-in for DragonMineZ's Instant Transmission helper: 1 Ki per 10 blocks beyond the base cost,
// a 100-tick TeleportCooldown, and (with no blocks in the stand-in) the asked position as landing.
package com.dragonminez.common.util;

import com.dragonminez.common.stats.StatsData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class ITTeleportHelper {
    public static int extraKiCostForDistance(double distance) { return (int) (distance / 10); }

    public static void applyTeleportCooldown(ServerPlayer player, StatsData data) {
        data.getCooldowns().setCooldown("TeleportCooldown", 100);
    }

    public static BlockPos findSafeTeleportPos(ServerLevel level, BlockPos pos) { return pos; }
}
