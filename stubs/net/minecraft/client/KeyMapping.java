// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a key mapping; presses of its key queue clicks that consumeClick drains.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>(); // registered through RegisterKeyMappingsEvent
    private final String name;
    private final InputConstants.Key key;
    private final String category;
    private int clicks;

    /**
     * Unlike real KeyMapping, this constructor does not add itself to ALL.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = new InputConstants.Key(key);
        this.category = category;
    }

    public boolean m_90859_() { // consumeClick
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public static void m_90847_() {} // releaseAll: the stand-in keeps no held state

    public String m_90860_() { return name; } // getName

    public String m_90858_() { return category; } // getCategory

    public InputConstants.Key getKey() { return key; }

    // Host plumbing.
    public void click() { clicks++; }

    public static List<KeyMapping> all() { return ALL; }
}
