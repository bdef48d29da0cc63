/*
 * Asks the server for the sender's waypoints. With no payload, the constructors and toBytes do
 * nothing; the handler answers that player alone with a WaypointSyncS2C of getWaypoints.
 */
package com.lanvizo.common.network;

import com.lanvizo.common.data.WaypointCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client -> Server: request the sender's waypoint list.
 */
public class RequestWaypointsC2S {

  public RequestWaypointsC2S() {}


  public RequestWaypointsC2S(FriendlyByteBuf buf) {}


  public void toBytes(FriendlyByteBuf buf) {}


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> {
      ServerPlayer player = ctx.get().getSender();
      if (player == null) return;
      // Without the capability nothing is sent back, so the client keeps whatever list it had.
      player.getCapability(WaypointCapability.INSTANCE).ifPresent(cap ->
        NetworkHandler.CHANNEL.send(
          PacketDistributor.PLAYER.with(() -> player),
          new WaypointSyncS2C(cap.getWaypoints())));
    });
    ctx.get().setPacketHandled(true);
  }
}
