/*
 * Owns the single Forge channel that every packet here uses, and registers each packet type with
 * its encoder, decoder and handler. register must run on both sides before any packet is sent.
 * sendToServer is a shortcut for client-to-server messages.
 */
package com.lanvizo.common.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

  private static final String PROTOCOL = "1";
  /**
   * Both the client and server version checks accept only this exact protocol string, so a peer
   * reporting anything other than "1" is refused.
   */
  public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
    ResourceLocation.fromNamespaceAndPath("dmzbetterit", "network"),
    () -> PROTOCOL,
    PROTOCOL::equals,
    PROTOCOL::equals);

  /**
   * Discriminators come from this counter in call order, starting at 0. Both sides must therefore
   * register the same classes in the same order, since inserting or moving a line shifts every
   * later id.
   */
  private static int id = 0;


  /**
   * Because id only grows, a second call would give every class a new number.
   */
  public static void register() {
    CHANNEL.registerMessage(id++, AddWaypointC2S.class, AddWaypointC2S::toBytes, AddWaypointC2S::new, AddWaypointC2S::handle);
    CHANNEL.registerMessage(id++, WaypointTravelC2S.class, WaypointTravelC2S::toBytes, WaypointTravelC2S::new, WaypointTravelC2S::handle);
    CHANNEL.registerMessage(id++, RequestWaypointsC2S.class, RequestWaypointsC2S::toBytes, RequestWaypointsC2S::new, RequestWaypointsC2S::handle);
    CHANNEL.registerMessage(id++, WaypointSyncS2C.class, WaypointSyncS2C::toBytes, WaypointSyncS2C::new, WaypointSyncS2C::handle);
    CHANNEL.registerMessage(id++, DeleteWaypointC2S.class, DeleteWaypointC2S::toBytes, DeleteWaypointC2S::new, DeleteWaypointC2S::handle);
    CHANNEL.registerMessage(id++, EditWaypointC2S.class, EditWaypointC2S::toBytes, EditWaypointC2S::new, EditWaypointC2S::handle);
    CHANNEL.registerMessage(id++, FriendSyncS2C.class, FriendSyncS2C::toBytes, FriendSyncS2C::new, FriendSyncS2C::handle);
    CHANNEL.registerMessage(id++, RequestFriendsC2S.class, RequestFriendsC2S::toBytes, RequestFriendsC2S::new, RequestFriendsC2S::handle);
    CHANNEL.registerMessage(id++, FriendTravelC2S.class, FriendTravelC2S::toBytes, FriendTravelC2S::new, FriendTravelC2S::handle);
    CHANNEL.registerMessage(id++, FamiliarizeKeyStateC2S.class, FamiliarizeKeyStateC2S::toBytes, FamiliarizeKeyStateC2S::new, FamiliarizeKeyStateC2S::handle);
    CHANNEL.registerMessage(id++, DeleteFriendC2S.class, DeleteFriendC2S::toBytes, DeleteFriendC2S::new, DeleteFriendC2S::handle);
    CHANNEL.registerMessage(id++, RequestDimensionsC2S.class, RequestDimensionsC2S::toBytes, RequestDimensionsC2S::new, RequestDimensionsC2S::handle);
    CHANNEL.registerMessage(id++, DimensionListS2C.class, DimensionListS2C::toBytes, DimensionListS2C::new, DimensionListS2C::handle);
  }


  public static void sendToServer(Object packet) {
    CHANNEL.sendToServer(packet);
  }
}
