package com.lanvizo.common.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Snapshots waypoint and friend data at death, or from the original at a clone without a death
 * (leaving the End), and applies it to the new player entity when the clone follows.
 */
@Mod.EventBusSubscriber(modid = "dmzbetterit")
public class DeathBackupHandler {

    /**
     * Keyed by the player's UUID. An entry lives until the next clone for that UUID removes it; a
     * second death before then overwrites it.
     */
    private static final Map<UUID, CompoundTag> waypointBackup = new HashMap<>();
    private static final Map<UUID, CompoundTag> friendBackup = new HashMap<>();

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {

            // Backup waypoint data
            player.getCapability(WaypointCapability.INSTANCE).ifPresent(data ->
                    waypointBackup.put(player.m_20148_(), data.serializeNBT()));

            // Backup friend data
            player.getCapability(FriendCapability.INSTANCE).ifPresent(data ->
                    friendBackup.put(player.m_20148_(), data.serializeNBT()));
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // A clone without a death (leaving the End) snapshots the original here, as onDeath does at
        // death. Forge has already invalidated its capabilities; they are revived for the snapshot only.
        if (!event.isWasDeath()) {
            event.getOriginal().reviveCaps();
            event.getOriginal().getCapability(WaypointCapability.INSTANCE).ifPresent(data ->
                    waypointBackup.put(event.getOriginal().m_20148_(), data.serializeNBT()));
            event.getOriginal().getCapability(FriendCapability.INSTANCE).ifPresent(data ->
                    friendBackup.put(event.getOriginal().m_20148_(), data.serializeNBT()));
            event.getOriginal().invalidateCaps();
        }

        UUID uuid = event.getEntity().m_20148_();

        // Restore waypoint data
        CompoundTag wpTag = waypointBackup.remove(uuid);
        // With no backup, the new entity keeps whatever data it started with.
        if (wpTag != null) {
            event.getEntity().getCapability(WaypointCapability.INSTANCE)
                    .ifPresent(data -> data.deserializeNBT(wpTag));
        }

        // Restore friend data
        CompoundTag frTag = friendBackup.remove(uuid);
        if (frTag != null) {
            event.getEntity().getCapability(FriendCapability.INSTANCE)
                    .ifPresent(data -> data.deserializeNBT(frTag));
        }
    }
}
