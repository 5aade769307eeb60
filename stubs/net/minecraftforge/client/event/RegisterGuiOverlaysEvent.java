// Stand-in for the host (Minecraft 1.20.1 / Forge 47): mod-bus event that registers HUD overlays drawn above the vanilla ones.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    public static final List<NamedGuiOverlay> ABOVE_ALL = new ArrayList<>(); // host: drawn in this order each frame

    /**
     * The id is ignored here; Forge keys the overlay by it.
     */
    public void registerAboveAll(String id, IGuiOverlay overlay) { ABOVE_ALL.add(new NamedGuiOverlay(overlay)); }
}
