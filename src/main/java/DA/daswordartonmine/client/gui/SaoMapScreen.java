/*
 * Draws a top-down block-colour map of the 256×256 columns around the player each frame, centred
 * on screen with the player marker in the middle. The map is followed by a title, the player's X/Z
 * coordinates and a close hint. Nothing is cached, so every column's surface block is looked up
 * again on every render.
 */
package DA.daswordartonmine.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;

import org.lwjgl.glfw.GLFW;

/**
 * SAO Map Screen.
 * Renders a pixel-art top-down map of the area around the player,
 * with a marker at the player's position.
 */
public class SaoMapScreen extends Screen {
    /**
     * The loops run dx and dz from -128 to 127, giving 256 tiles per axis and 65,536 surface
     * lookups per frame.
     */
    private static final int MAP_RADIUS = 128; // blocks shown in each direction
    /**
     * 256 tiles × 2 gives a 512-pixel-square map.
     */
    private static final int PIXEL_SIZE = 2;    // pixels per block tile

    public SaoMapScreen() {
        super(Component.m_237113_("Map"));
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The translucent backdrop is drawn before the null check, so it still appears when no
        // player or level exists.
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xDD111122);

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        ClientLevel level = mc.f_91073_;
        int playerX = mc.f_91074_.m_146903_();
        int playerZ = mc.f_91074_.m_146907_();
        int mapSize = MAP_RADIUS * 2; // total tiles across
        int mapPixelSize = mapSize * PIXEL_SIZE;
        // This centres the map. For example, a width of 854 gives (854 - 512) / 2 = 171. A screen
        // narrower than 512 makes the offset negative, and the map spills past both edges.
        int offsetX = (this.f_96543_ - mapPixelSize) / 2;
        int offsetY = (this.f_96544_ - mapPixelSize) / 2;

        // Render map tiles
        for (int dx = -MAP_RADIUS; dx < MAP_RADIUS; dx++) {
            for (int dz = -MAP_RADIUS; dz < MAP_RADIUS; dz++) {
                int worldX = playerX + dx;
                int worldZ = playerZ + dz;
                // Get top surface color
                int topY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, worldX, worldZ);
                // The block one below the returned height is sampled as the surface block.
                BlockState state = level.m_8055_(new BlockPos(worldX, topY - 1, worldZ));
                MapColor mapColor = state.m_284242_(level, new BlockPos(worldX, topY - 1, worldZ));
                int color = mapColor.f_283871_;
                // Fall back to dark grey where there is no map color
                if (color == 0) color = 0x222222;
                // Ensure opaque
                color = 0xFF000000 | color;

                // dx = -128 maps to offsetX, and dx = 127 maps to offsetX + 510, so the last tile
                // ends at offsetX + 512.
                int px = offsetX + (dx + MAP_RADIUS) * PIXEL_SIZE;
                int py = offsetY + (dz + MAP_RADIUS) * PIXEL_SIZE;
                g.m_280509_(px, py, px + PIXEL_SIZE, py + PIXEL_SIZE, color);
            }
        }

        // Player position (center)
        int pcx = offsetX + MAP_RADIUS * PIXEL_SIZE;
        int pcy = offsetY + MAP_RADIUS * PIXEL_SIZE;
        // A 6×6 gold square sits under a 4×4 white one, leaving a 1-pixel gold border around the
        // marker.
        g.m_280509_(pcx - 3, pcy - 3, pcx + 3, pcy + 3, 0xFFEBA601);
        g.m_280509_(pcx - 2, pcy - 2, pcx + 2, pcy + 2, 0xFFFFFFFF);

        // Title
        String title = "Field Map";
        // Subtracting the text width from the screen width and halving centres the string
        // horizontally.
        g.m_280056_(this.f_96547_, title, (this.f_96543_ - this.f_96547_.m_92895_(title)) / 2, 8, 0xFFEBA601, false);

        // Coordinates
        String coords = "X: " + playerX + " Z: " + playerZ;
        g.m_280056_(this.f_96547_, coords, (this.f_96543_ - this.f_96547_.m_92895_(coords)) / 2, 22, 0xFFCCCCCC, false);

        // The hint is placed 16 pixels above the bottom edge.
        g.m_280056_(this.f_96547_, "[ESC] Close", (this.f_96543_ - this.f_96547_.m_92895_("[ESC] Close")) / 2, this.f_96544_ - 16, 0xFF666666, false);
    }

    /**
     * Escape goes through this screen's close method.
     */
    @Override public boolean m_7933_(int keyCode, int scanCode, int modifiers) { if (keyCode == GLFW.GLFW_KEY_ESCAPE) { this.m_7379_(); return true; } return super.m_7933_(keyCode, scanCode, modifiers); }
}
