/*
 * Attaches a new WaypointProvider under the dmzbetterit:waypoints key to every Player entity as it
 * is created, client-side ones included, so WaypointCapability lookups on players can find data.
 */
package com.lanvizo.common.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dmzbetterit")
public class WaypointEvents {

    public static final ResourceLocation ID =
        ResourceLocation.fromNamespaceAndPath("dmzbetterit", "waypoints");

    @SubscribeEvent
    public static void onAttach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(ID, new WaypointProvider());
        }
    }
}
