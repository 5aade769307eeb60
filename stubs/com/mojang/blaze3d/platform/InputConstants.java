// Stand-in for the host (Minecraft 1.20.1 / Forge 47): key types, keys by GLFW code, the key constants the mod names.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static final int KEY_ESCAPE = GLFW.GLFW_KEY_ESCAPE, KEY_K = GLFW.GLFW_KEY_K;
    public static final Key f_84822_ = new Key(-1); // UNKNOWN

    public enum Type { KEYSYM }

    public static final class Key {
        private final int value;

        public Key(int value) { this.value = value; }

        public int m_84873_() { return value; } // getValue
    }
}
