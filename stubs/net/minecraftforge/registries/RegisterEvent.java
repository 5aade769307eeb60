// Stand-in for the host (Minecraft 1.20.1 / Forge 47): posted once on the mod bus; the DeferredRegisters fill their registries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {}
