/*
 * Keeps one VisitedDimensionsData per player and saves it with them. getCapability answers only
 * VisitedDimensionsCapability.INSTANCE, handing out that one instance, while serializeNBT and
 * deserializeNBT forward the player's tag to it unchanged.
 */
package com.lanvizo.common.data;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches one VisitedDimensionsData to a player and saves it with the player.
 */
public class VisitedDimensionsProvider implements ICapabilitySerializable<CompoundTag> {

    private final VisitedDimensionsData data = new VisitedDimensionsData();
    /**
     * Wraps the same data field every time, so the data read through the capability is the data
     * that gets saved.
     */
    private final LazyOptional<VisitedDimensionsData> optional = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Every other capability key gets an empty optional, whatever the side.
        return cap == VisitedDimensionsCapability.INSTANCE ? optional.cast() : LazyOptional.empty();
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
