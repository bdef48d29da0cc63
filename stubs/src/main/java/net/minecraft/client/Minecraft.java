// Stand-in for Minecraft's client: the local player, the client level, the open screen and the
// client tick, joined to its integrated server.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    /** The window's GUI size: 1280 x 720 at GUI scale 3. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final MinecraftServer server;
    public final ClientLevel f_91073_;
    public final LocalPlayer f_91074_;
    public Screen screen;

    public Minecraft(MinecraftServer server, ServerPlayer player) {
        instance = this;
        this.server = server;
        this.f_91073_ = new ClientLevel(this);
        this.f_91074_ = new LocalPlayer(this, player);
    }

    public static Minecraft m_91087_() { return instance; }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        screen.init(GUI_WIDTH, GUI_HEIGHT);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen, screen.renderables::add));
    }

    /** One client tick, then one tick of the integrated server. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (screen != null) screen.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        server.tick();
    }
}
