/*
 * Deletes a waypoint by name from the sender's waypoint capability on the server. It then replies
 * to that sender alone with the full remaining list in a WaypointSyncS2C.
 */
package com.lanvizo.common.network;

import com.lanvizo.common.data.WaypointCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client -> Server: delete a waypoint by name
 */
public class DeleteWaypointC2S {

  private final String name;


  public DeleteWaypointC2S(String name) {
    this.name = name;
  }


  public DeleteWaypointC2S(FriendlyByteBuf buf) {
    // Decoding caps the name at 64, the same cap used for waypoint names in WaypointSyncS2C and
    // EditWaypointC2S.
    this.name = buf.m_130136_(64);
  }


  public void toBytes(FriendlyByteBuf buf) {
    buf.m_130070_(this.name);
  }


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> {
      ServerPlayer player = ctx.get().getSender();
      if (player == null) return;
      // If the player has no waypoint capability, the request does nothing, not even a sync.
      player.getCapability(WaypointCapability.INSTANCE).ifPresent(cap -> {
        cap.remove(this.name);
        NetworkHandler.CHANNEL.send(
          PacketDistributor.PLAYER.with(() -> player),
          new WaypointSyncS2C(cap.getWaypoints()));
      });
    });
    ctx.get().setPacketHandled(true);
  }
}
