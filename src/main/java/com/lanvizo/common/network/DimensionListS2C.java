/*
 * Carries every dimension id the server listed, each paired with whether the player has visited
 * it. On arrival it replaces the client's dimension cache on the main thread.
 */
package com.lanvizo.common.network;

import com.lanvizo.client.ClientDimensionCache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> Client: contains all dimensions with their visited status.
 * Sent in response to a RequestDimensionsC2S.
 */
public class DimensionListS2C {

  /**
   * Keys are dimension id strings and values are the visited flags.
   */
  private final Map<String, Boolean> dimensions;


  public DimensionListS2C(Map<String, Boolean> dimensions) {
    this.dimensions = dimensions;
  }


  public DimensionListS2C(FriendlyByteBuf buf) {
    // The wire format is a count followed by that many id and flag pairs, in the order toBytes
    // writes them.
    int size = buf.m_130242_();
    // A LinkedHashMap keeps the entries in wire order, so the client sees dimensions in the order
    // the server listed them.
    this.dimensions = new LinkedHashMap<>();

    for (int i = 0; i < size; i++) {
      String id = buf.m_130136_(256);
      boolean visited = buf.readBoolean();
      this.dimensions.put(id, visited);
    }
  }


  public void toBytes(FriendlyByteBuf buf) {
    buf.m_130130_(this.dimensions.size());
    this.dimensions.forEach((id, visited) -> {
      buf.m_130070_(id);
      buf.writeBoolean(visited);
    });
  }


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> ClientDimensionCache.set(this.dimensions));
    ctx.get().setPacketHandled(true);
  }
}
