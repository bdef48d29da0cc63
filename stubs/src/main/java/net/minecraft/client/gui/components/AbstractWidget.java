// Stand-in for Minecraft's AbstractWidget: a box with a message that can be visible and clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public final int x, y, width, height;
    public boolean f_93624_ = true;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() { return message; }

    /**
     * Checks only the box, unlike Minecraft, which also needs the widget active and visible.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void onClick() {}

    public void render(GuiGraphics graphics, Font font) {
        String text = message.getString();
        if (!text.isEmpty()) graphics.m_280137_(font, text, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
