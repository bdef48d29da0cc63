// Stand-in for DragonMineZ's ScaledScreen: UI space at scale 1, the same as the screen's.
package com.dragonminez.client.gui.character.util;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class ScaledScreen extends Screen {
    protected ScaledScreen(Component title) { super(title); }

    protected int getUiWidth() { return width; }

    protected int getUiHeight() { return height; }

    protected double toUiX(double x) { return x; }

    protected double toUiY(double y) { return y; }

    protected void beginUiScale(GuiGraphics graphics) { graphics.m_280168_().m_85836_(); }

    protected void endUiScale(GuiGraphics graphics) { graphics.m_280168_().m_85849_(); }
}
