/*
 * Holds the Forge capability handle for WaypointData, through which handlers reach a player's list
 * of named waypoints.
 */
package com.lanvizo.common.data;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class WaypointCapability {
    public static final Capability<WaypointData> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {});
}
