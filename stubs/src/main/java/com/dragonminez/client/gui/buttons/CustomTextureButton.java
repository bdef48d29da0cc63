// Stand-in for DragonMineZ's CustomTextureButton: a button drawn from a texture (which the
// stand-in does not draw), made with a Builder.
package com.dragonminez.client.gui.buttons;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CustomTextureButton extends Button {
    protected CustomTextureButton(Builder<?> builder) {
        super(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        private int x, y, width, height;
        private Component message = Component.m_237113_("");
        private Button.OnPress onPress = button -> {};

        public B position(int x, int y) {
            this.x = x;
            this.y = y;
            return (B) this;
        }

        public B size(int width, int height) {
            this.width = width;
            this.height = height;
            return (B) this;
        }

        public B texture(ResourceLocation texture) { return (B) this; }

        public B textureCoords(int u, int v, int hoverU, int hoverV) { return (B) this; }

        public B textureSize(int width, int height) { return (B) this; }

        public B message(Component message) {
            this.message = message;
            return (B) this;
        }

        public B onPress(Button.OnPress onPress) {
            this.onPress = onPress;
            return (B) this;
        }

        public CustomTextureButton build() { return new CustomTextureButton(this); }
    }
}
