// Stand-in for Forge's ScreenEvent.Init.Post: posted after a screen's init; listeners may add widgets.
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public static class Init extends ScreenEvent {
        private final Consumer<AbstractWidget> add;

        protected Init(Screen screen, Consumer<AbstractWidget> add) {
            super(screen);
            this.add = add;
        }

        /**
         * Only passes the widget on, whereas Forge's Init can also list and remove listeners.
         */
        public void addListener(AbstractWidget widget) { add.accept(widget); }

        public static class Post extends Init {
            public Post(Screen screen, Consumer<AbstractWidget> add) { super(screen, add); }
        }
    }
}
