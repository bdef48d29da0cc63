// Stand-in for DragonMineZ's Instant Transmission screen: a centred 141 x 213 panel whose position
// it holds in its own private fields guiLeft and guiTop.
package com.dragonminez.client.gui;

import com.dragonminez.client.gui.character.util.ScaledScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class InstantTransmissionScreen extends ScaledScreen {
    private int guiLeft, guiTop;

    public InstantTransmissionScreen() { super(Component.m_237113_("Instant Transmission")); }

    @Override
    protected void m_7856_() {
        guiLeft = (getUiWidth() - 141) / 2;
        guiTop = (getUiHeight() - 213) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280137_(f_96547_, title.getString(), guiLeft + 141 / 2, guiTop + 18, 0xFFFFD700);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
