// Stand-in for Minecraft's KeyMapping: a named key in a category whose down state the host sets.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final String category;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.category = category;
    }

    public boolean m_90857_() { return down; }

    public void setDown(boolean down) { this.down = down; }

    public String getName() { return name; }

    public String getCategory() { return category; }
}
