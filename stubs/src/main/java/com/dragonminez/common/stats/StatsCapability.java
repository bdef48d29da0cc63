// Stand-in for DragonMineZ's stats capability.
package com.dragonminez.common.stats;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class StatsCapability {
    public static final Capability<StatsData> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {});
}
