// Stand-in for DragonMineZ's TextUtil: bordered text, drawn through GuiGraphics.
package com.dragonminez.client.util;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TextUtil {
    public static void drawCenteredStringWithBorder(GuiGraphics graphics, Font font, Component text, int x, int y, int colour) {
        graphics.m_280137_(font, text.getString(), x, y, colour);
    }

    public static void drawStringWithBorder(GuiGraphics graphics, Font font, Component text, int x, int y, int colour) {
        graphics.m_280056_(font, text.getString(), x, y, colour, false);
    }
}
