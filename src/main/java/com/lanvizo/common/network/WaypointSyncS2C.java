/*
 * Sends the player's complete waypoint list from server to client, encoding each waypoint as a
 * name, a dimension id and a block position. On arrival the decoded list goes to the client
 * waypoint cache on the main thread.
 */
package com.lanvizo.common.network;

import com.lanvizo.client.ClientWaypointCache;
import com.lanvizo.common.data.WaypointData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> Client: full waypoint list of the given player.
 * Client replaces its cached waypoint list wholesale.
 */
public class WaypointSyncS2C {

  private final List<WaypointData.Waypoint> waypoints;


  public WaypointSyncS2C(List<WaypointData.Waypoint> waypoints) {
    this.waypoints = waypoints;
  }


  /**
   * Reads a count, then for each waypoint its name (cap 64), dimension id string (cap 256) and
   * position, matching the toBytes order.
   */
  public WaypointSyncS2C(FriendlyByteBuf buf) {
    int size = buf.m_130242_();
    this.waypoints = new ArrayList<>();
    for (int i = 0; i < size; i++) {
      String name = buf.m_130136_(64);
      // The dimension travels as its id string and is rebuilt here with parse.
      ResourceLocation dim = ResourceLocation.parse(buf.m_130136_(256));
      BlockPos pos = buf.m_130135_();
      this.waypoints.add(new WaypointData.Waypoint(name, dim, pos));
    }
  }


  public void toBytes(FriendlyByteBuf buf) {
    buf.m_130130_(this.waypoints.size());
    for (WaypointData.Waypoint w : this.waypoints) {
      buf.m_130070_(w.name());
      buf.m_130070_(w.dimension().toString());
      buf.m_130064_(w.pos());
    }
  }


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> ClientWaypointCache.set(this.waypoints));
    ctx.get().setPacketHandled(true);
  }
}
