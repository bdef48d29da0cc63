/*
 * Holds the Forge capability handle for VisitedDimensionsData, the key used to fetch a server
 * player's set of visited dimension ids.
 */
package com.lanvizo.common.data;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class VisitedDimensionsCapability {
    public static final Capability<VisitedDimensionsData> INSTANCE =
            CapabilityManager.get(new CapabilityToken<>() {});
}
