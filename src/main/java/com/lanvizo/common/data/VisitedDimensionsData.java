/*
 * Records which dimensions a player has visited as a set of id strings, and converts that set to
 * an NBT list of strings and back.
 */
package com.lanvizo.common.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;

@AutoRegisterCapability
public class VisitedDimensionsData {

    // Use a set to avoid duplicates
    private final Set<String> visited = new HashSet<>();

    public void markVisited(String dimensionId) {
        visited.add(dimensionId);
    }

    public boolean hasVisited(String dimensionId) {
        return visited.contains(dimensionId);
    }

    public CompoundTag serializeNBT() {
        ListTag list = new ListTag();
        // HashSet order is unspecified, so the saved list order can differ between saves of the
        // same set.
        visited.forEach(id -> list.add(StringTag.m_129297_(id)));

        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Visited", list);

        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // Cleared first so loading replaces the current set; duplicate ids in the list collapse
        // into one entry.
        visited.clear();
        ListTag list = tag.m_128437_("Visited", 8); // 8 = StringTag type

        for (int i = 0; i < list.size(); i++) {
            visited.add(list.m_128778_(i));
        }
    }
}
