// Stand-in for the host (Minecraft 1.20.1 / Forge 47): screen events: opening (replace or cancel) and before a screen renders.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public static class Opening extends ScreenEvent {
        private Screen newScreen;

        public Opening(Screen screen) {
            super(screen);
            newScreen = screen;
        }

        public Screen getNewScreen() { return newScreen; }

        public void setNewScreen(Screen screen) { newScreen = screen; }
    }

    public static abstract class Render extends ScreenEvent {
        private final GuiGraphics graphics;

        protected Render(Screen screen, GuiGraphics graphics) {
            super(screen);
            this.graphics = graphics;
        }

        public GuiGraphics getGuiGraphics() { return graphics; }

        /**
         * Holds no mouse position or partial tick here, which Forge's event also carries.
         */
        public static class Pre extends Render {
            public Pre(Screen screen, GuiGraphics graphics) { super(screen, graphics); }
        }
    }
}
