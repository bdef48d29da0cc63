/*
 * Carries one boolean from client to server, whether the familiarize key is now down, and records
 * it in FamiliarizeKeyTracker under the sender's m_20148_ value on the server thread.
 */
package com.lanvizo.common.network;

import com.lanvizo.common.FamiliarizeKeyTracker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server: the familiarize key was pressed or released.
 */
public class FamiliarizeKeyStateC2S {

  private final boolean held;


  public FamiliarizeKeyStateC2S(boolean held) {
    this.held = held;
  }


  public FamiliarizeKeyStateC2S(FriendlyByteBuf buf) {
    // Reads back the single boolean toBytes writes.
    this.held = buf.readBoolean();
  }


  public void toBytes(FriendlyByteBuf buf) {
    buf.writeBoolean(this.held);
  }


  public void handle(Supplier<NetworkEvent.Context> ctx) {
    ctx.get().enqueueWork(() -> {
      ServerPlayer player = ctx.get().getSender();
      // A packet with no sender leaves the tracker untouched.
      if (player == null) return;
      FamiliarizeKeyTracker.setHeld(player.m_20148_(), this.held);
    });
    // Marked handled right away; the tracker changes only when the queued work runs.
    ctx.get().setPacketHandled(true);
  }
}
