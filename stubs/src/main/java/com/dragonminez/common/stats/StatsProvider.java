// Stand-in for DragonMineZ's stats provider: attaches StatsData to each player and counts its
// cooldowns down each server tick.
package com.dragonminez.common.stats;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "dragonminez")
public class StatsProvider implements ICapabilityProvider {
    private final StatsData data = new StatsData();

    public static <T> LazyOptional<T> get(Capability<T> capability, Entity entity) { return entity.getCapability(capability); }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return capability == StatsCapability.INSTANCE ? LazyOptional.of(() -> data).cast() : LazyOptional.empty();
    }

    @SubscribeEvent
    public static void onAttach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(ResourceLocation.fromNamespaceAndPath("dragonminez", "stats"), new StatsProvider());
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        ServerLifecycleHooks.getCurrentServer().m_6846_().getPlayers().forEach(player ->
                get(StatsCapability.INSTANCE, player).ifPresent(stats -> stats.getCooldowns().tick()));
    }
}
