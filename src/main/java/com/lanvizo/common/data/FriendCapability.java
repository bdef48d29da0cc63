/*
 * Holds the Forge capability handle for FriendData, the key other handlers use to fetch a player's
 * friend map.
 */
package com.lanvizo.common.data;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class FriendCapability {
    public static final Capability<FriendData> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {});
}
