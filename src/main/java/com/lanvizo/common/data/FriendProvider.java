/*
 * Gives a player one FriendData and carries it through saves. getCapability hands out that single
 * instance only for FriendCapability.INSTANCE, and serializeNBT and deserializeNBT pass the
 * player's tag straight to and from it.
 */
package com.lanvizo.common.data;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches one FriendData to a player and saves it with the player.
 */
public class FriendProvider implements ICapabilitySerializable<CompoundTag> {

    private final FriendData data = new FriendData();
    /**
     * Each lookup gets the same data field, so edits made through it land in the object
     * serializeNBT writes.
     */
    private final LazyOptional<FriendData> optional = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Any other capability gets an empty optional; side is not consulted.
        return cap == FriendCapability.INSTANCE ? optional.cast() : LazyOptional.empty();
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
