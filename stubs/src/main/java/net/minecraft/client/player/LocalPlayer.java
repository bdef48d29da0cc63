// Stand-in for Minecraft's LocalPlayer: the client's player, following its server player's
// position and level.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ServerPlayer player) {
        super(player.m_7755_().getString(), player.m_20148_());
        this.minecraft = minecraft;
    }

    /** The integrated server's player of this client, found again after a respawn or a new login. */
    public ServerPlayer serverPlayer() { return minecraft.server.m_6846_().m_11259_(m_20148_()); }

    @Override
    public Vec3 m_20182_() { return serverPlayer().m_20182_(); }

    @Override
    public Level m_9236_() { return minecraft.f_91073_; }
}
