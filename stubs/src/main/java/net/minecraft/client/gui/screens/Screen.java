// Stand-in for Minecraft's Screen: keeps its widgets, draws the visible ones and passes a click to
// the first visible widget under the mouse.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;
    public final List<AbstractWidget> renderables = new ArrayList<>();
    public int width, height;
    protected final Font f_96547_ = new Font();

    protected Screen(Component title) { this.title = title; }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    public void m_86600_() {}

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : renderables) {
            if (widget.f_93624_) widget.render(graphics, f_96547_);
        }
    }

    /**
     * The mouse button is ignored here, so any button presses a widget; in Minecraft a widget
     * takes only the left button by default.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : renderables) {
            if (widget.f_93624_ && widget.isMouseOver(mouseX, mouseY)) {
                widget.onClick();
                return true;
            }
        }
        return false;
    }

    public boolean m_7043_() { return true; }

    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void m_280273_(GuiGraphics graphics) {}
}
