/*
 * Carries a new waypoint's name, block coordinates and dimension id from client to server. The
 * handler checks them, stores the waypoint in the sender's WaypointCapability data and replies
 * with the whole list as a WaypointSyncS2C. The buffer constructor must read fields in the order
 * toBytes writes them: name, x, y, z, dimension.
 */
package com.lanvizo.common.network;

import com.lanvizo.common.data.WaypointCapability;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client -> Server: add a new waypoint with a name, position, and dimension.
 */
public class AddWaypointC2S {

  private final String name;
  private final int x;
  private final int y;
  private final int z;
  private final String dimension;


  public AddWaypointC2S(String name, int x, int y, int z, String dimension) {
    this.name = name;
    this.x = x;
    this.y = y;
    this.z = z;
    this.dimension = dimension;
  }


  public AddWaypointC2S(FriendlyByteBuf buf) {
    // Decoding caps the name at 64 and the dimension at 256 characters; the tighter 32-character
    // name rule comes later in handle.
    this.name = buf.m_130136_(64);
    this.x = buf.readInt();
    this.y = buf.readInt();
    this.z = buf.readInt();
    this.dimension = buf.m_130136_(256);
  }


  public void toBytes(FriendlyByteBuf buf) {
    buf.m_130070_(this.name);
    buf.writeInt(this.x);
    buf.writeInt(this.y);
    buf.writeInt(this.z);
    buf.m_130070_(this.dimension);
  }


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> {
      ServerPlayer player = ctx.get().getSender();
      if (player == null) return;

      // Length is checked before trimming, so spaces count toward 32: a 33-character name is
      // dropped, while "  Camp " passes and is stored as "Camp".
      if (this.name == null || this.name.isBlank() || this.name.length() > 32) return;

      // A dimension string that yields null here, such as "Bad Dim!" in RulesTest, drops the
      // packet with no reply.
      var dimId = ResourceLocation.m_135820_(this.dimension);
      if (dimId == null) return;

      player.getCapability(WaypointCapability.INSTANCE).ifPresent(cap -> {
        cap.add(this.name.trim(), dimId, new BlockPos(this.x, this.y, this.z));
        // The list goes back to the sender alone, whether or not add accepted the waypoint.
        NetworkHandler.CHANNEL.send(
          PacketDistributor.PLAYER.with(() -> player),
          new WaypointSyncS2C(cap.getWaypoints()));
      });
    });
    // Marked handled at once, outside the queued work, which runs later on the main thread.
    ctx.get().setPacketHandled(true);
  }
}
