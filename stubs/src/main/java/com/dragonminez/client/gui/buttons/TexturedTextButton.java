// Stand-in for DragonMineZ's TexturedTextButton: a textured button with its message on it.
package com.dragonminez.client.gui.buttons;

public class TexturedTextButton extends CustomTextureButton {
    private TexturedTextButton(Builder builder) { super(builder); }

    public static class Builder extends CustomTextureButton.Builder<Builder> {
        @Override
        public TexturedTextButton build() { return new TexturedTextButton(this); }
    }
}
