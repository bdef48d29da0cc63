/*
 * Runs the server side of Ki familiarization. Interacting with an entity starts a timed session in
 * FamiliarizationManager, each server tick advances or ends it, and damage to either party removes
 * it. A session starts only while FamiliarizeKeyTracker reports the initiator holding the key.
 * Each tick then requires that the key is still held and that both parties stay within MAX_DRIFT
 * of where they started. Reaching REQUIRED_TICKS stores the target in the initiator's
 * FriendCapability and sends the updated list to that player.
 */
package com.lanvizo.common;

import com.lanvizo.common.data.FriendCapability;
import com.lanvizo.common.network.FriendSyncS2C;
import com.lanvizo.common.network.NetworkHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "dmzbetterit")
public class FamiliarizationListener {

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().m_5776_()) return;
        // The initiator must be a ServerPlayer, and interacting with oneself is rejected by
        // comparing UUIDs.
        if (!(event.getEntity() instanceof ServerPlayer initiator)) return;
        if (!(event.getTarget() instanceof LivingEntity target)) return;
        // Only players or named entities can be familiarized with
        if (!(target instanceof ServerPlayer) && !target.m_8077_()) return;
        if (target.m_20148_().equals(initiator.m_20148_())) return;
        // The key must already be held at the moment of interaction; the tick handler then checks
        // it again every tick.
        if (!FamiliarizeKeyTracker.isHolding(initiator.m_20148_())) return;

        initiator.getCapability(FriendCapability.INSTANCE).ifPresent(data -> {
            if (data.isFamiliarWith(target.m_20148_())) {
                initiator.m_5661_(Component.m_237113_("You're already familiar with " +
                        target.m_7755_().getString() + "'s Ki."), true);
                return;
            }

            // Each initiator has at most one session, so interacting again while one is running
            // does nothing and gives no message, even with a different target.
            if (FamiliarizationManager.get(initiator.m_20148_()) != null) return;

            // The positions captured here are what the tick handler measures drift against.
            FamiliarizationManager.start(initiator.m_20148_(), new FamiliarizationSession(
                    initiator.m_20148_(),
                    target.m_20148_(),
                    initiator.m_20182_(),
                    target.m_20182_()
            ));
            initiator.m_5661_(Component.m_237113_("Familiarizing with " +
                    target.m_7755_().getString() + "'s Ki..."), true);
        });
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        UUID hurtUuid = event.getEntity().m_20148_();
        // Any damage to an initiator or a target ends the session, with no message, unlike the
        // interruptions in the tick handler.
        cancelIfInvolved(hurtUuid);
    }

    private static void cancelIfInvolved(UUID uuid) {
        // Entries are removed through the iterator because removing them from the HashMap directly
        // during iteration would throw ConcurrentModificationException.
        Iterator<Map.Entry<UUID, FamiliarizationSession>> it = FamiliarizationManager.all().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, FamiliarizationSession> e = it.next();
            if (e.getKey().equals(uuid) || e.getValue().target.equals(uuid)) {
                it.remove();
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so each session advances once per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        Iterator<Map.Entry<UUID, FamiliarizationSession>> it = FamiliarizationManager.all().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, FamiliarizationSession> entry = it.next();
            FamiliarizationSession session = entry.getValue();
            ServerPlayer initiator = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(session.initiator);

            // If the initiator is no longer in the player list, the session is dropped without a
            // message.
            if (initiator == null) {
                it.remove();
                continue;
            }

            // The target is looked up only in the initiator's current level, so a target in
            // another level ends the session silently.
            LivingEntity target = ((ServerLevel) initiator.m_9236_()).m_8791_(session.target) instanceof LivingEntity le ? le : null;
            if (target == null) {
                it.remove();
                continue;
            }

            if (!FamiliarizeKeyTracker.isHolding(initiator.m_20148_())) {
                fail(initiator, target);
                it.remove();
                continue;
            }

            // Either party moving too far from its starting position interrupts the session
            if (initiator.m_20182_().m_82554_(session.initiatorStart) > FamiliarizationSession.MAX_DRIFT
                    || target.m_20182_().m_82554_(session.targetStart) > FamiliarizationSession.MAX_DRIFT) {
                fail(initiator, target);
                it.remove();
                continue;
            }

            // The counter only advances after every check has passed for this tick.
            session.ticksElapsed++;

            // Progress is reported every 20 ticks using integer division: at 20 ticks, 20 * 100 /
            // 100 = 20%, and at 100 ticks it shows 100% just before the completion message.
            if (session.ticksElapsed % 20 == 0) {
                int percent = session.ticksElapsed * 100 / FamiliarizationSession.REQUIRED_TICKS;
                initiator.m_5661_(Component.m_237113_("Familiarizing... " + percent + "%"), true);
            }

            if (session.ticksElapsed >= FamiliarizationSession.REQUIRED_TICKS) {
                initiator.getCapability(FriendCapability.INSTANCE).ifPresent(data -> {
                    data.add(target.m_20148_(), target.m_7755_().getString());
                    // The whole familiar list, not just the new entry, is sent, and only to the
                    // initiator.
                    NetworkHandler.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> initiator),
                            new FriendSyncS2C(data.getFamiliarized())
                    );
                });
                initiator.m_5661_(Component.m_237113_("You've familiarized yourself with " +
                        target.m_7755_().getString() + "'s Ki!"), true);
                // The session is removed on completion so it cannot finish twice.
                it.remove();
            }
        }
    }

    private static void fail(ServerPlayer initiator, LivingEntity target) {
        initiator.m_5661_(Component.m_237113_("Familiarization with " +
                target.m_7755_().getString() + " interrupted."), true);
    }
}
