/*
 * Declares three client key mappings that share one category: one for the SAO menu, one for the
 * stats screen, and one for binding skills.
 */
package DA.daswordartonmine.client.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public class SaoKeybinds {
    /**
     * One category string is shared by all three mappings, so they are listed together on the
     * controls screen.
     */
    public static final String CATEGORY = "key.categories.sao";

    public static final KeyMapping SAO_MENU_KEY = new KeyMapping(
        "key.sao.menu",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_M,
        CATEGORY
    );

    public static final KeyMapping SAO_STATS_KEY = new KeyMapping(
        "key.sao.stats",
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_P,
        CATEGORY
    );

    // Unbound by default
    public static final KeyMapping SKILL_BIND_KEY = new KeyMapping(
        "key.sao.skillbind",
        InputConstants.Type.KEYSYM,
        InputConstants.f_84822_.m_84873_(),
        CATEGORY
    );
}
