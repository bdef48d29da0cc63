// Stand-in for Minecraft's ServerPlayer: a player on the server, with an offline-mode UUID made
// from its name.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, String name) {
        super(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.f_8924_ = server;
    }

    /** Moves the player; into another level, the player joins that level. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setRot(yRot, xRot);
        if (level == m_9236_()) return;
        ((ServerLevel) m_9236_()).removeEntity(this);
        level.addFreshEntity(this);
    }

    /** A right-click on the entity. */
    public void interactOn(Entity target) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, target));
    }
}
