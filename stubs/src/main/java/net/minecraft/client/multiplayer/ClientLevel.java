// Stand-in for Minecraft's ClientLevel: the client's view of the level its player is in.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Minecraft minecraft;

    public ClientLevel(Minecraft minecraft) {
        super(null, true);
        this.minecraft = minecraft;
    }

    @Override
    public ResourceKey<Level> m_46472_() { return minecraft.f_91074_.serverPlayer().m_9236_().m_46472_(); }

    /** The players of the server level the local player is in; the local player itself is listed as such. */
    public List<Player> m_6907_() {
        return minecraft.server.m_129880_(m_46472_()).m_6907_().stream()
                .<Player>map(p -> p.m_20148_().equals(minecraft.f_91074_.m_20148_()) ? minecraft.f_91074_ : p)
                .toList();
    }
}
