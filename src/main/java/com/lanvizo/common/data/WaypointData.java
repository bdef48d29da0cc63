/*
 * Keeps a player's ordered list of named waypoints, each with a dimension and block position,
 * capped at 20 through add. Adding, updating and removing all match names ignoring case, and
 * serializeNBT and deserializeNBT turn the list into an NBT list of compounds and back.
 */
package com.lanvizo.common.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;

@AutoRegisterCapability
public class WaypointData {

    /**
     * getWaypoints returns this live list, so edits through it skip the checks in add.
     */
    private final List<Waypoint> waypoints = new ArrayList<>();

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    /** Adds a new waypoint. Returns false if max 20 reached or name is duplicate. */
    public boolean add(String name, ResourceLocation dimension, BlockPos pos) {
        if (waypoints.size() >= 20) return false;
        // Example: with Home stored, adding home fails.
        if (waypoints.stream().anyMatch(w -> w.name().equalsIgnoreCase(name))) return false;
        waypoints.add(new Waypoint(name, dimension, pos));
        return true;
    }

    public CompoundTag serializeNBT() {
        ListTag list = new ListTag();
        for (Waypoint w : waypoints) list.add(w.toNBT());
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Waypoints", list);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // Cleared first so a load replaces the list; entries are taken as stored, without add's
        // count or name checks.
        waypoints.clear();
        ListTag list = tag.m_128437_("Waypoints", 10); // 10 = CompoundTag type
        for (int i = 0; i < list.size(); i++) {
            waypoints.add(Waypoint.fromNBT(list.m_128728_(i)));
        }
    }

    /**
     * Each waypoint is saved as Name, Dim holding the dimension's string form, and X, Y, Z ints;
     * fromNBT parses Dim back into a ResourceLocation.
     */
    public record Waypoint(String name, ResourceLocation dimension, BlockPos pos) {
        public CompoundTag toNBT() {
            CompoundTag t = new CompoundTag();
            t.m_128359_("Name", name);
            t.m_128359_("Dim", dimension.toString());
            t.m_128405_("X", pos.m_123341_());
            t.m_128405_("Y", pos.m_123342_());
            t.m_128405_("Z", pos.m_123343_());
            return t;
        }

        public static Waypoint fromNBT(CompoundTag t) {
            return new Waypoint(
                    t.m_128461_("Name"),
                    ResourceLocation.parse(t.m_128461_("Dim")),
                    new BlockPos(t.m_128451_("X"), t.m_128451_("Y"), t.m_128451_("Z"))
            );
        }
    }

    /**
     * Replaces the first waypoint whose name matches oldName ignoring case, and returns false on a
     * name clash or a missing oldName. Example: with Home and Base stored, renaming Home to base
     * fails, while Home to HOME skips the clash check and succeeds.
     */
    public boolean update(String oldName, String newName, ResourceLocation dimension, BlockPos pos) {
        // Check for duplicates
        boolean renaming = !oldName.equalsIgnoreCase(newName);
        if (renaming && waypoints.stream().anyMatch(w -> w.name().equalsIgnoreCase(newName))) {
            return false; // name already exists
        }

        for (int i = 0; i < waypoints.size(); i++) {
            if (waypoints.get(i).name().equalsIgnoreCase(oldName)) {
                // The stored name is newName with surrounding whitespace trimmed.
                waypoints.set(i, new Waypoint(newName.trim(), dimension, pos));
                return true;
            }
        }
        return false; // old name not found
    }

    public boolean remove(String name) {
        // Removes every case-insensitive match; true if at least one was removed.
        return waypoints.removeIf(w -> w.name().equalsIgnoreCase(name));
    }

}
