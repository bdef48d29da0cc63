/*
 * Gives server players a visited-dimensions record, carries it to the new entity on every clone,
 * and adds the current level's id each time the player joins a level. Attachment matches only
 * ServerPlayer, so other player entities lack the capability and the lookups on them do nothing.
 * The clone copy has no isWasDeath check, so it runs for deaths and other clones alike.
 */
package com.lanvizo.common.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dmzbetterit")
public class VisitedDimensionsEvents {

    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("dmzbetterit", "visited_dimensions");

    @SubscribeEvent
    public static void onAttach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof ServerPlayer) {
            event.addCapability(ID, new VisitedDimensionsProvider());
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Copied through a serialize and deserialize round trip, so the new entity gets its own
        // set rather than sharing the old one.
        // Forge has already invalidated the original's capabilities; they are revived for the copy only.
        event.getOriginal().reviveCaps();
        // If either entity lacks the capability, nothing is copied and the new entity keeps the
        // set it started with.
        event.getOriginal().getCapability(VisitedDimensionsCapability.INSTANCE).ifPresent(oldData -> {
            event.getEntity().getCapability(VisitedDimensionsCapability.INSTANCE)
                    .ifPresent(newData -> newData.deserializeNBT(oldData.serializeNBT()));
        });
        // Invalidated again after the copy so the original is left as Forge had it.
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onJoinLevel(EntityJoinLevelEvent event) {
        // Returns at once when m_5776_ is true for the level.
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof ServerPlayer player) {
            // Runs on every join, logins and dimension changes alike; marking a known id again
            // changes nothing.
            player.getCapability(VisitedDimensionsCapability.INSTANCE).ifPresent(data ->
                    data.markVisited(player.m_9236_().m_46472_().m_135782_().toString()));
        }
    }
}
