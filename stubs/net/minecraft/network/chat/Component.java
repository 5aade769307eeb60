// Stand-in for the host (Minecraft 1.20.1 / Forge 47): chat text; a translatable text shows its key (no language files).
package net.minecraft.network.chat;

public interface Component {
    String getString();
    static Component m_237113_(String text) { return new Text(text); } // literal
    static Component m_237119_() { return new Text(""); } // empty
    static Component m_237115_(String key) { return new Text(key); } // translatable

    record Text(String getString) implements Component {}
}
