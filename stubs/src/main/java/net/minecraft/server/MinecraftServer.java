// Stand-in for Minecraft's server: the overworld, the nether and the end, a player list, and the
// server tick.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);

    public MinecraftServer() {
        for (String name : new String[] {"overworld", "the_nether", "the_end"}) {
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath("minecraft", name));
            levels.put(key, new ServerLevel(key));
        }
        ServerLifecycleHooks.handleServerAboutToStart(this);
    }

    public PlayerList m_6846_() { return playerList; }

    public Set<ResourceKey<Level>> m_129784_() { return levels.keySet(); }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    public ServerLevel overworld() { return levels.values().iterator().next(); }

    /**
     * Posts only the START and END server tick events with nothing run between them, whereas
     * Minecraft's server ticks its levels and connections between the two.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
