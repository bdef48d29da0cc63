// Stand-in for Minecraft's ServerLevel: the entities of one dimension, by UUID.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();

    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }

    public Entity m_8791_(UUID id) { return entities.get(id); }

    public List<ServerPlayer> m_6907_() {
        return entities.values().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /**
     * The join event here comes after the add and cannot veto it, unlike Forge's cancelable one.
     */
    public void addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.m_20148_(), entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
    }

    public void removeEntity(Entity entity) { entities.remove(entity.m_20148_()); }
}
