/*
 * Holds one WaypointData for a player and saves it with them: getCapability hands out that single
 * instance only for WaypointCapability.INSTANCE, and the two NBT methods pass the player's tag
 * straight through to it.
 */
package com.lanvizo.common.data;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches one WaypointData to a player and saves it with the player.
 */
public class WaypointProvider implements ICapabilitySerializable<CompoundTag> {

    private final WaypointData data = new WaypointData();
    /**
     * Always the same data field, so waypoints added through a lookup are the ones serialized.
     */
    private final LazyOptional<WaypointData> optional = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Asking for any other capability returns an empty optional.
        return cap == WaypointCapability.INSTANCE ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return data.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        data.deserializeNBT(tag);
    }
}
