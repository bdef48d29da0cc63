// Stand-in for Minecraft's Level: a dimension, on the server or the client side.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean m_5776_() { return clientSide; }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public abstract List<? extends Player> m_6907_();
}
