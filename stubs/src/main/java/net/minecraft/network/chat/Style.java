// Stand-in for Minecraft's Style: the stand-in draws no fonts, so a style holds nothing.
package net.minecraft.network.chat;

import net.minecraft.resources.ResourceLocation;

public class Style {
    public static final Style f_131099_ = new Style();

    public Style m_131150_(ResourceLocation font) { return this; }
}
