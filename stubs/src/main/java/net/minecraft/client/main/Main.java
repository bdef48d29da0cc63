// Stand-in for Minecraft's client start: loads the mods as Forge does, starts the integrated server
// with its three levels, logs in the local player "Dev" (with the Instant Transmission skill and
// Ki, as a DragonMineZ save would give) and a second player "Alex", opens DragonMineZ's Instant
// Transmission screen, and prints what it shows.
package net.minecraft.client.main;

import com.dragonminez.client.gui.InstantTransmissionScreen;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static Minecraft start() {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.m_6846_().login("Dev");
        server.m_6846_().login("Alex").setPos(4.5, 64, 2.5);
        StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(stats -> {
            stats.getSkills().setSkillLevel("instant_transmission", 10);
            stats.getResources().setCurrentEnergy(1000);
        });
        Minecraft minecraft = new Minecraft(server, player);
        minecraft.m_91152_(new InstantTransmissionScreen());
        return minecraft;
    }

    public static void main(String[] args) {
        Minecraft minecraft = start();
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.m_88315_(graphics, 0, 0, 0);
        System.out.println("Mods loaded: " + ModLoader.MODS.keySet());
        System.out.println(minecraft.screen.title.getString() + " screen (" + minecraft.screen.width + " x " + minecraft.screen.height + "):");
        graphics.texts.forEach(text -> System.out.println("  text \"" + text.text() + "\" at " + text.x() + ", " + text.y()));
        minecraft.screen.renderables.forEach(widget -> System.out.println("  button \"" + widget.getMessage().getString()
                + "\" at " + widget.x + ", " + widget.y + ", " + widget.width + " x " + widget.height));
    }
}
