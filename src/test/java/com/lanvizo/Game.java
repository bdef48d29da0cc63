/*
 * Boots the game through Main.start for each instance and lets tests act as the player: reading
 * players and their capability data, rendering the open screen to read drawn text, finding and
 * clicking widgets, typing, pressing the familiarize key and advancing ticks. Each read renders
 * afresh from mc.screen, so results follow whatever screen is open at that moment.
 */
package com.lanvizo;

import com.dragonminez.client.gui.buttons.CustomTextureButton;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.ModLoader;

/** The stand-in game as the launcher starts it, driven the way a player drives it. */
final class Game {
    final Minecraft mc = Main.start();

    ServerPlayer dev() { return mc.f_91074_.serverPlayer(); }

    /**
     * Picks the player whose m_7755_ string is Alex, and throws if none is.
     */
    ServerPlayer alex() {
        return mc.server.m_6846_().getPlayers().stream().filter(p -> p.m_7755_().getString().equals("Alex")).findFirst().orElseThrow();
    }

    /**
     * Yields null rather than throwing when the capability is absent.
     */
    StatsData stats() { return StatsProvider.get(StatsCapability.INSTANCE, dev()).orElse(null); }

    <T> T data(Capability<T> capability) { return dev().getCapability(capability).orElse(null); }

    /**
     * Draws the current screen into a new GuiGraphics at mouse 0,0 and returns the texts it
     * recorded.
     */
    List<GuiGraphics.Text> render() {
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.m_88315_(graphics, 0, 0, 0);
        return graphics.texts;
    }

    List<String> shown() { return render().stream().map(GuiGraphics.Text::text).toList(); }

    GuiGraphics.Text text(String text) {
        // Fails the test with the missing text in the message, rather than a bare
        // NoSuchElementException.
        return render().stream().filter(t -> t.text().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text + " not shown"));
    }

    AbstractWidget widget(Predicate<AbstractWidget> which) {
        // First match in renderables order wins when several widgets fit.
        return mc.screen.renderables.stream().filter(which).findFirst().orElseThrow();
    }

    /**
     * Matches the exact class only, not subclasses.
     */
    AbstractWidget deleteIcon() { return widget(w -> w.getClass() == CustomTextureButton.class); }

    AbstractWidget button(String label) { return widget(w -> w.getMessage().getString().equals(label)); }

    /**
     * Clicks the centre: a widget at x 10 with width 20 is clicked at x 20.0.
     */
    void click(AbstractWidget widget) { mc.screen.m_6375_(widget.x + widget.width / 2.0, widget.y + widget.height / 2.0, 0); }

    void click(String label) { click(button(label)); }

    /** Clicks where the text is drawn, as on a list row. */
    void clickText(String text) {
        GuiGraphics.Text drawn = text(text);
        // One pixel inside where the text starts, so the click lands on its row.
        mc.screen.m_6375_(drawn.x() + 1, drawn.y() + 1, 0);
    }

    /** Types into the n-th text box of the screen. */
    void type(int box, String value) {
        ((EditBox) mc.screen.renderables.stream().filter(EditBox.class::isInstance).toList().get(box)).m_94144_(value);
    }

    void holdK(boolean down) {
        // Looks up the mapping by its name. setDown alone changes nothing on the server; the tick
        // that follows lets FamiliarizeKeyHandler see the change and send it.
        KeyMapping k = ModLoader.KEY_MAPPINGS.stream().filter(m -> m.getName().equals("key.dmzbetterit.familiarize_ki")).findFirst().orElseThrow();
        k.setDown(down);
        mc.tick();
    }

    void ticks(int n) {
        // Each tick runs client and server work once, so timed steps such as familiarizing or
        // cooldowns advance n steps.
        for (int i = 0; i < n; i++) mc.tick();
    }
}
