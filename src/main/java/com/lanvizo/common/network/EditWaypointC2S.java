/*
 * Applies a rename, a move and a dimension change to one waypoint in a single server-side update.
 * The new name and dimension id are checked first, then the full waypoint list is resent to the
 * sender.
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
 * Client -> Server: update an existing waypoint's name, position, and dimension in one request.
 */
public class EditWaypointC2S {

  /**
   * Name used to find the existing waypoint; the handler passes it on unchecked.
   */
  private final String oldName;
  private final String newName;
  private final int x;
  private final int y;
  private final int z;
  private final String dimension;


  public EditWaypointC2S(String oldName, String newName, int x, int y, int z, String dimension) {
    this.oldName = oldName;
    this.newName = newName;
    this.x = x;
    this.y = y;
    this.z = z;
    this.dimension = dimension;
  }


  /**
   * Fields are read in exactly the order toBytes writes them, so changing one side alone shifts
   * every later field.
   */
  public EditWaypointC2S(FriendlyByteBuf buf) {
    this.oldName = buf.m_130136_(64);
    this.newName = buf.m_130136_(64);
    this.x = buf.readInt();
    this.y = buf.readInt();
    this.z = buf.readInt();
    this.dimension = buf.m_130136_(256);
  }


  public void toBytes(FriendlyByteBuf buf) {
    buf.m_130070_(this.oldName);
    buf.m_130070_(this.newName);
    buf.writeInt(this.x);
    buf.writeInt(this.y);
    buf.writeInt(this.z);
    buf.m_130070_(this.dimension);
  }


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> {
      ServerPlayer player = ctx.get().getSender();
      if (player == null) return;

      // The 32-character limit is checked before trimming, so surrounding spaces count: "  Base  "
      // is 8 long, passes, and is stored as "Base". A 40-character name decodes fine under the 64
      // cap but is rejected here.
      if (this.newName == null || this.newName.isBlank() || this.newName.length() > 32) return;

      // A dimension string that can't be parsed yields null, and the request is dropped without a
      // reply.
      var dimId = ResourceLocation.m_135820_(this.dimension);
      if (dimId == null) return;

      player.getCapability(WaypointCapability.INSTANCE).ifPresent(cap -> {
        // The coordinates are used exactly as sent.
        cap.update(this.oldName, this.newName.trim(), dimId, new BlockPos(this.x, this.y, this.z));
        NetworkHandler.CHANNEL.send(
          PacketDistributor.PLAYER.with(() -> player),
          new WaypointSyncS2C(cap.getWaypoints()));
      });
    });
    ctx.get().setPacketHandled(true);
  }
}
