// Stand-in for Minecraft's MutableComponent: literal text.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) { this.text = text; }

    /** The stand-in draws no fonts, so the style is not kept. */
    public MutableComponent m_130948_(Style style) { return this; }

    @Override
    public String getString() { return text; }
}
