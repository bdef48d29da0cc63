/*
 * Empty client request. On the server it maps every level key to whether the sender has visited
 * it, then replies to that sender with a DimensionListS2C.
 */
package com.lanvizo.common.network;

import com.lanvizo.common.data.VisitedDimensionsCapability;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Client -> Server: request the list of all registered dimensions.
 */
public class RequestDimensionsC2S {

  /**
   * There is no payload, so the encoder and the buffer constructor read and write nothing.
   */
  public RequestDimensionsC2S() {}


  public RequestDimensionsC2S(FriendlyByteBuf buf) {}


  public void toBytes(FriendlyByteBuf buf) {}


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> {
      ServerPlayer player = ctx.get().getSender();
      if (player == null) return;

      player.getCapability(VisitedDimensionsCapability.INSTANCE).ifPresent(visitedData -> {
        // Insertion order follows the server's iteration of its levels, and DimensionListS2C
        // preserves that order on the client.
        Map<String, Boolean> result = new LinkedHashMap<>();
        ServerLifecycleHooks.getCurrentServer().m_129784_().forEach(key -> {
          String id = key.m_135782_().toString();
          // The visited lookup uses the same id string that is sent to the client.
          result.put(id, visitedData.hasVisited(id));
        });
        NetworkHandler.CHANNEL.send(
          PacketDistributor.PLAYER.with(() -> player),
          new DimensionListS2C(result));
      });
    });
    ctx.get().setPacketHandled(true);
  }
}
