// Stand-in for Minecraft's RenderSystem: the stand-in renders nothing, so the shader colour is not kept.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
