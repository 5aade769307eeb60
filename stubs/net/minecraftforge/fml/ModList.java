// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the ids of the loaded mods.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    final Set<String> ids = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modid) { return ids.contains(modid); }
}
