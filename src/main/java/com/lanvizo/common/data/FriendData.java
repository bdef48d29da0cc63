/*
 * Keeps a player's familiarized players as an ordered UUID-to-name map, with adding, lookup and
 * removal. It also turns that map into an NBT compound and back, for saving or copying between
 * entities.
 */
package com.lanvizo.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;

@AutoRegisterCapability
public class FriendData {

    /**
     * Insertion order is kept, so the serialized list follows the order players were added;
     * getFamiliarized hands out this live map, not a copy.
     */
    private final Map<UUID, String> familiarized = new LinkedHashMap<>();

    /** 
     * Adds a new player. 
     * Returns false if player already exists.
     */
    public boolean add(UUID uuid, String name) {
        // A UUID that is already known is left untouched, so a changed name for it is not stored.
        if (familiarized.containsKey(uuid)) return false;
        familiarized.put(uuid, name);
        return true;
    }

    public boolean isFamiliarWith(UUID uuid) {
        return familiarized.containsKey(uuid);
    }

    public Map<UUID, String> getFamiliarized() {
        return familiarized;
    }

    public CompoundTag serializeNBT() {
        ListTag list = new ListTag();

        familiarized.forEach((uuid, name) -> {
            CompoundTag t = new CompoundTag();
            t.m_128362_("Id", uuid);
            t.m_128359_("Name", name);
            list.add(t);
        });

        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Friends", list);

        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // Cleared first so a load replaces the current friends instead of merging; type 10 below
        // is the compound tag type each entry is written as.
        familiarized.clear();
        ListTag list = tag.m_128437_("Friends", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            familiarized.put(t.m_128342_("Id"), t.m_128461_("Name"));
        }
    }

    public boolean remove(UUID uuid) {
        return familiarized.remove(uuid) != null;
    }

}
