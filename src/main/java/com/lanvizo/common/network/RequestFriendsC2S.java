/*
 * Asks the server for the sender's familiarized targets. It has no payload, so the constructors
 * and toBytes are empty, and the handler replies only to that player with a FriendSyncS2C built
 * from getFamiliarized.
 */
package com.lanvizo.common.network;

import com.lanvizo.common.data.FriendCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client -> Server: request the sender's familiarized-target list.
 */
public class RequestFriendsC2S {

  public RequestFriendsC2S() {}


  public RequestFriendsC2S(FriendlyByteBuf buf) {}


  public void toBytes(FriendlyByteBuf buf) {}


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> {
      ServerPlayer player = ctx.get().getSender();
      if (player == null) return;
      // If the player lacks the capability, ifPresent skips the send and the client gets no reply.
      player.getCapability(FriendCapability.INSTANCE).ifPresent(cap ->
        NetworkHandler.CHANNEL.send(
          PacketDistributor.PLAYER.with(() -> player),
          new FriendSyncS2C(cap.getFamiliarized())));
    });
    ctx.get().setPacketHandled(true);
  }
}
