/*
 * Teleports the sender to a familiarized target. The server checks familiarity, finds the target,
 * checks the Instant Transmission level, cooldown and Ki, and charges the costs. It then moves the
 * player beside the target, facing it. Each refusal ends the request with a reason shown through
 * fail, except a skill level under 5, which ends it silently.
 */
package com.lanvizo.common.network;

import com.lanvizo.common.data.FriendCapability;
import com.dragonminez.common.init.MainSounds;
import com.dragonminez.common.network.S2C.ResourceSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.util.ITTeleportHelper;
import com.dragonminez.server.events.players.combat.DashHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Client -> Server: teleport to a player's familiarized target via Instant Transmission.
 */
public class FriendTravelC2S {

  private final UUID targetId;


  public FriendTravelC2S(UUID targetId) {
    this.targetId = targetId;
  }


  public FriendTravelC2S(FriendlyByteBuf buf) {
    this.targetId = buf.m_130259_();
  }


  public void toBytes(FriendlyByteBuf buf) {
    buf.m_130077_(this.targetId);
  }


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> {
      ServerPlayer player = ctx.get().getSender();
      if (player == null) return;

      player.getCapability(FriendCapability.INSTANCE).ifPresent(friendData -> {
        if (!friendData.isFamiliarWith(this.targetId)) {
          fail(player, "You haven't familiarized yourself with this target's Ki yet.");
          return;
        }

        /* Resolve target: online player first, then nearby loaded entity */
        Entity found = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(this.targetId);
        if (found == null) {
          Entity entity = ((ServerLevel) player.m_9236_()).m_8791_(this.targetId);
          found = entity instanceof LivingEntity le ? le : null;
        }

        if (found == null) {
          fail(player, "That target isn't nearby or loaded right now.");
          return;
        }

        // Both lookups yield a living entity or null, and null has already returned, so this cast
        // holds.
        final LivingEntity target = (LivingEntity) found;

        StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
          // Instant Transmission needs at least skill level 5
          int level = data.getSkills().getSkillLevel("instant_transmission");
          if (level < 5) return;

          boolean sameDim = target.m_9236_().m_46472_().equals(player.m_9236_().m_46472_());

          // Crossing dimensions needs skill level 10
          if (level < 10 && !sameDim) {
            fail(player, "You need more skill to cross dimensions.");
            return;
          }

          // When either check is true, the cooldown check, the Ki check and all charging are
          // skipped.
          boolean bypassCosts = player.m_7500_() || player.m_5833_();
          if (!bypassCosts) {
            if (data.getCooldowns().hasCooldown("TeleportCooldown")) {
              fail(player, "Instant Transmission is on cooldown.");
              return;
            }
          }

          // Across dimensions the distance is 0, so the distance-based charge applies only within
          // one dimension.
          double distance = sameDim ? player.m_20182_().m_82554_(target.m_20182_()) : 0;

          // For example, a fly-dash cost of 10 and a distance charge of 20 give 10 * 5 + 20 = 70
          // Ki.
          int cost = DashHandler.getFlyDashKiCost() * 5 + ITTeleportHelper.extraKiCostForDistance(distance);

          if (!bypassCosts) {
            if (data.getResources().getCurrentEnergy() < cost) {
              fail(player, "Not enough Ki.");
              return;
            }
            // Energy is removed before the resource sync so that watchers see the new value. The
            // cooldown starts only after a paid jump.
            data.getResources().removeEnergy(cost);
            com.dragonminez.common.network.NetworkHandler.sendToTrackingEntityAndSelf(new ResourceSyncS2C(player), player);
            ITTeleportHelper.applyTeleportCooldown(player, data);
          }

          if (player.m_20160_()) player.m_8127_();

          ServerLevel serverLevel = (ServerLevel) target.m_9236_();
          BlockPos destination = ITTeleportHelper.findSafeTeleportPos(serverLevel, target.m_20183_());

          // Yaw points from the destination block toward the target. atan2 gives radians, which
          // are converted to degrees and shifted by 90: a first difference of 0 and a positive
          // second one give 0, so the yaw is -90.
          float yaw = (float) (Math.atan2(
            target.m_20189_() - destination.m_123343_(),
            target.m_20185_() - destination.m_123341_()) * (180.0F / Math.PI)) - 90.0F;

          // Adding 0.5 centres the player on the block horizontally; the last argument is the
          // player's own current value.
          player.m_8999_(serverLevel,
            destination.m_123341_() + 0.5,
            destination.m_123342_(),
            destination.m_123343_() + 0.5,
            yaw,
            player.m_146909_());

          player.m_6330_(MainSounds.TP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        });
      });
    });
    ctx.get().setPacketHandled(true);
  }


  /**
   * Sends the reason to the player as a literal text message.
   */
  private static void fail(ServerPlayer player, String reason) {
    player.m_5661_(Component.m_237113_(reason), true);
  }
}
