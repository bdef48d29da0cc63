// Stand-in for Minecraft's Level: a dimension, on the server or the client side.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;

public abstract class Level {
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean m_5776_() { return clientSide; }

    public ResourceKey<Level> m_46472_() { return dimension; }
}
