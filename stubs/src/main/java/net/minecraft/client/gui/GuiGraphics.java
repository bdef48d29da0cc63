// Stand-in for Minecraft's GuiGraphics: keeps the text it is asked to draw, so that a run can read
// what a screen shows; textures and fills draw nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Text(String text, int x, int y, int colour) {}

    public final List<Text> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}

    public void m_280137_(Font font, String text, int x, int y, int colour) {
        texts.add(new Text(text, x - font.m_92895_(text) / 2, y, colour));
    }

    public void m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        texts.add(new Text(text, x, y, colour));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {}

    public PoseStack m_280168_() { return pose; }
}
