// Stand-in for the host (Minecraft 1.20.1 / Forge 47): a random source (its numbers are not used).
package net.minecraft.util;

public interface RandomSource {
    static RandomSource m_216327_() { return new RandomSource() {}; } // create
}
