// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the GUI font, a fixed 6 px per character.
package net.minecraft.client.gui;

public class Font {
    public static final int CHAR_WIDTH = 6;

    public int m_92895_(String s) {
        return CHAR_WIDTH * visibleLength(s);
    }

    /** Characters drawn, leaving out the § colour codes. */
    public static int visibleLength(String s) {
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\u00A7') i++;
            else n++;
        }
        return n;
    }
}
