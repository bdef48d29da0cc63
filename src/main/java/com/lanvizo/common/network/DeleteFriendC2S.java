/*
 * Removes one target from the sending player's friend capability on the server. It then sends the
 * whole updated list back to that player only, as a FriendSyncS2C, so the client cache matches the
 * server after every deletion.
 */
package com.lanvizo.common.network;

import com.lanvizo.common.data.FriendCapability;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client -> Server: remove an entry from the friend list
 */
public class DeleteFriendC2S {

  /**
   * UUID of the target to drop; it is the entire payload, written and read as a single UUID.
   */
  private final UUID targetId;


  public DeleteFriendC2S(UUID targetId) {
    this.targetId = targetId;
  }


  public DeleteFriendC2S(FriendlyByteBuf buf) {
    this.targetId = buf.m_130259_();
  }


  public void toBytes(FriendlyByteBuf buf) {
    buf.m_130077_(this.targetId);
  }


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> {
      ServerPlayer player = ctx.get().getSender();
      if (player == null) return;
      // If the player has no friend capability, nothing is removed and no sync is sent.
      player.getCapability(FriendCapability.INSTANCE).ifPresent(cap -> {
        cap.remove(this.targetId);
        NetworkHandler.CHANNEL.send(
          PacketDistributor.PLAYER.with(() -> player),
          new FriendSyncS2C(cap.getFamiliarized()));
      });
    });
    ctx.get().setPacketHandled(true);
  }
}
