// Stand-in for Minecraft's PlayerList: the players online, their login and logout (saved and
// loaded with their capabilities), and respawn after death or after leaving the End.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();
    /** The saved player data, by UUID. */
    private final Map<UUID, CompoundTag> playerData = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public ServerPlayer m_11259_(UUID id) { return players.get(id); }

    public List<ServerPlayer> getPlayers() { return new ArrayList<>(players.values()); }

    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(server, name);
        CompoundTag saved = playerData.get(player.m_20148_());
        if (saved != null) player.load(saved);
        players.put(player.m_20148_(), player);
        server.overworld().addFreshEntity(player);
        return player;
    }

    public void logout(ServerPlayer player) {
        playerData.put(player.m_20148_(), player.save());
        remove(player);
    }

    /**
     * Forge invalidates the old player's capabilities when it is removed, before PlayerEvent.Clone.
     * keepEverything is true when the player leaves the End by its exit portal: no death.
     */
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        remove(old);
        ServerPlayer player = new ServerPlayer(server, old.m_7755_().getString());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
        players.put(player.m_20148_(), player);
        server.overworld().addFreshEntity(player);
        return player;
    }

    private void remove(ServerPlayer player) {
        players.remove(player.m_20148_());
        ((ServerLevel) player.m_9236_()).removeEntity(player);
        player.invalidateCaps();
    }
}
