// Stand-in for the host (Minecraft 1.20.1 / Forge 47): mod-bus event that registers key mappings with the host.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) { KeyMapping.all().add(mapping); }
}
