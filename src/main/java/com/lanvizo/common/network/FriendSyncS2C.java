/*
 * Sends the server's full map of familiarized targets, from UUID to display name. On arrival it
 * replaces the client's friend cache on the main thread.
 */
package com.lanvizo.common.network;

import com.lanvizo.client.ClientFriendCache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> Client: full familiarized-target list of the given player.
 */
public class FriendSyncS2C {

  private final Map<UUID, String> friends;


  public FriendSyncS2C(Map<UUID, String> friends) {
    this.friends = friends;
  }


  /**
   * Reads a count, then that many UUID and name pairs, with names capped at 64; this order must
   * mirror toBytes.
   */
  public FriendSyncS2C(FriendlyByteBuf buf) {
    int size = buf.m_130242_();
    // A LinkedHashMap keeps wire order, so the client list matches the server's ordering.
    this.friends = new LinkedHashMap<>();
    for (int i = 0; i < size; i++) {
      UUID id = buf.m_130259_();
      String name = buf.m_130136_(64);
      this.friends.put(id, name);
    }
  }


  public void toBytes(FriendlyByteBuf buf) {
    buf.m_130130_(this.friends.size());
    this.friends.forEach((id, name) -> {
      buf.m_130077_(id);
      buf.m_130070_(name);
    });
  }


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> ClientFriendCache.set(this.friends));
    ctx.get().setPacketHandled(true);
  }
}
