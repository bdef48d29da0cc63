/*
 * A client-to-server message that carries one waypoint name, written as a single string and read
 * back by the buffer constructor. On the server, handle queues work that loads the sender's stats
 * and saved waypoints and checks each gate in turn. If all pass, it charges Ki, starts the
 * cooldown, moves the player beside the waypoint and plays a sound. Every rejected check after the
 * skill gate ends in the same message from fail, so the client never learns which check failed.
 */
package com.lanvizo.common.network;

import com.lanvizo.common.data.WaypointCapability;
import com.lanvizo.common.data.WaypointData;
import com.dragonminez.common.init.MainSounds;
import com.dragonminez.common.network.S2C.ResourceSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.util.ITTeleportHelper;
import com.dragonminez.server.events.players.combat.DashHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/**
 * Travel to a named waypoint. Requires the Instant Transmission skill — L5 for same-dimension,
 * L10 for cross-dimension — plus a Ki cost scaled by distance and a cooldown, both bypassed by
 * creative and spectator players.
 */
public class WaypointTravelC2S {

    /**
     * This is the name as the client typed it, and lookups against saved waypoints ignore case.
     */
    private final String waypointName;

    public WaypointTravelC2S(String waypointName) {
        this.waypointName = waypointName;
    }

    public WaypointTravelC2S(FriendlyByteBuf buf) {
        // The 64 passed here bounds how long a name the server will read from the buffer.
        this.waypointName = buf.m_130136_(64);
    }

    public void toBytes(FriendlyByteBuf buf) {
        // This must stay symmetric with the buffer constructor, which reads back exactly this one
        // string.
        buf.m_130070_(waypointName);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The body runs later as queued work, so setPacketHandled below is reached before any of
        // these checks.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
                int skillLevel = data.getSkills().getSkillLevel("instant_transmission");
                // Below level 5 this returns with no feedback, unlike the later checks, which call
                // fail.
                if (skillLevel < 5) return; // not unlocked

                WaypointData wpData = player.getCapability(WaypointCapability.INSTANCE).orElse(null);
                if (wpData == null) { fail(player); return; }
                // If two saved names differ only in case, the first one in list order wins.
                WaypointData.Waypoint target = wpData.getWaypoints().stream()
                        .filter(w -> w.name().equalsIgnoreCase(waypointName))
                        .findFirst().orElse(null);
                if (target == null) { fail(player); return; }

                String here = player.m_9236_().m_46472_().m_135782_().toString();
                // The two are compared as strings, pairing the waypoint's stored location with the
                // id built from the current level's key.
                boolean sameDimension = target.dimension().toString().equals(here);
                if (skillLevel < 10 && !sameDimension) { fail(player); return; } // cross-dim needs L10

                ResourceKey<Level> targetDimKey = ResourceKey.m_135785_(Registries.f_256858_, target.dimension());
                ServerLevel targetLevel = player.f_8924_.m_129880_(targetDimKey);
                if (targetLevel == null) { fail(player); return; }

                boolean creative = player.m_7500_() || player.m_5833_();
                if (!creative && data.getCooldowns().hasCooldown("TeleportCooldown")) { fail(player); return; }

                BlockPos pos = target.pos();
                // Distance is measured to the block's horizontal centre at its base height.
                // Cross-dimension trips count as distance 0, so a fly-dash cost of 10 gives 50
                // plus whatever the helper adds for 0.
                double distance = sameDimension
                        ? Math.sqrt(player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5))
                        : 0.0;
                int cost = DashHandler.getFlyDashKiCost() * 5 + ITTeleportHelper.extraKiCostForDistance(distance);

                if (!creative) {
                    if (data.getResources().getCurrentEnergy() < cost) { fail(player); return; }
                    data.getResources().removeEnergy(cost); // only spent once we know the teleport may succeed
                    com.dragonminez.common.network.NetworkHandler.sendToTrackingEntityAndSelf(new ResourceSyncS2C(player), player);
                    ITTeleportHelper.applyTeleportCooldown(player, data);
                }

                if (player.m_20160_()) player.m_8127_();

                // The landing spot may differ from the saved position, and dx and dz point from
                // the landing toward the waypoint.
                BlockPos landing = ITTeleportHelper.findSafeTeleportPos(targetLevel, pos);
                double dx = pos.m_123341_() - landing.m_123341_();
                double dz = pos.m_123343_() - landing.m_123343_();
                // This turns the player to face the waypoint. For a waypoint one block toward
                // negative z (dx 0, dz -1), atan2 gives -90 degrees, so the yaw is -180. When the
                // landing equals pos, the yaw comes out as -90.
                float rotationY = (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90F;
                player.m_8999_(targetLevel, landing.m_123341_() + 0.5, landing.m_123342_(), landing.m_123343_() + 0.5, rotationY, player.m_146909_());
                player.m_6330_(MainSounds.TP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            });
        });
        ctx.get().setPacketHandled(true);
    }

    private static void fail(ServerPlayer player) {
        // The same fixed text is sent for every kind of failure.
        player.m_5661_(Component.m_237113_("Can't travel to that waypoint right now."), true);
    }
}
