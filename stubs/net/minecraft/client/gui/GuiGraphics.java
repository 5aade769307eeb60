// Stand-in for the host (Minecraft 1.20.1 / Forge 47): GUI drawing onto a java.awt image through the pose stack.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import org.slf4j.LoggerFactory;

public class GuiGraphics {
    public static final Set<ResourceLocation> missingTextures = new HashSet<>();
    private static final Map<ResourceLocation, BufferedImage> textures = new HashMap<>();
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9);

    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image) {
        g = image.createGraphics();
        g.setFont(AWT_FONT);
    }

    public PoseStack m_280168_() { return pose; }

    /** Applies the current pose (2D part) and returns the graphics. */
    private Graphics2D paint(int argb) {
        Matrix4f m = pose.m_85850_().m_252922_();
        g.setTransform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        g.setComposite(AlphaComposite.SrcOver);
        g.setPaint(new Color(argb, true));
        return g;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        paint(argb).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int from, int to) {
        paint(from).setPaint(new GradientPaint(0, y1, new Color(from, true), 0, y2, new Color(to, true)));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * The real drawString returns the x just past the text, but here nothing is returned.
     */
    public void m_280056_(Font font, String text, int x, int y, int argb, boolean shadow) {
        if ((argb & 0xFC000000) == 0) argb |= 0xFF000000; // the host's text ignores a near-zero alpha
        if (shadow) text(text, x + 1, y + 1, (argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2);
        text(text, x, y, argb);
    }

    private void text(String s, int x, int y, int argb) {
        paint(argb);
        for (int i = 0, n = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\u00A7') { i++; continue; }
            int cx = x + Font.CHAR_WIDTH * n++;
            if (c == ' ') continue;
            try {
                g.drawString(String.valueOf(c), cx, y + 8);
            } catch (Throwable noFonts) {
                g.fillRect(cx, y + 1, 5, 7);
            }
        }
    }

    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v,
                          int uWidth, int vHeight, int texWidth, int texHeight) {
        BufferedImage img = texture(tex);
        // A missing texture is drawn as a magenta outline, but the real game draws its
        // purple-and-black checkered missing texture.
        if (img == null) {
            paint(0xFFFF00FF).drawRect(x, y, w - 1, h - 1);
            return;
        }
        // Only the shader colour's alpha is applied, but the real blit also tints by its red,
        // green and blue.
        float a = Math.max(0, Math.min(1, RenderSystem.getShaderColor()[3]));
        paint(0).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, a));
        float sx = img.getWidth() / (float) texWidth, sy = img.getHeight() / (float) texHeight;
        g.drawImage(img, x, y, x + w, y + h, (int) (u * sx), (int) (v * sy),
                (int) ((u + uWidth) * sx), (int) ((v + vHeight) * sy), null);
    }

    private static BufferedImage texture(ResourceLocation tex) {
        if (missingTextures.contains(tex)) return null;
        BufferedImage img = textures.get(tex);
        if (img != null) return img;
        try (InputStream in = GuiGraphics.class.getResourceAsStream("/assets/" + tex.m_135827_() + "/" + tex.m_135815_())) {
            img = in == null ? null : ImageIO.read(in);
        } catch (Exception e) {
            img = null;
        }
        if (img == null) {
            missingTextures.add(tex);
            LoggerFactory.getLogger(GuiGraphics.class).warn("Missing texture {}", tex);
        } else {
            // Kept as ARGB at most 512 wide or high: drawn fast whatever the file's format and size.
            float f = Math.min(1f, 512f / Math.max(img.getWidth(), img.getHeight()));
            int w = Math.max(1, Math.round(img.getWidth() * f)), h = Math.max(1, Math.round(img.getHeight() * f));
            BufferedImage argb = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            argb.createGraphics().drawImage(img, 0, 0, w, h, null);
            textures.put(tex, img = argb);
        }
        return img;
    }

    /** An item as a small square coloured from its name. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | stack.m_41786_().getString().hashCode() & 0xFFFFFF);
    }

    /**
     * Only the stack count is drawn, but the real method also draws the durability bar and the
     * cooldown shade.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41619_() || stack.m_41613_() <= 1) return;
        String n = String.valueOf(stack.m_41613_());
        m_280056_(font, n, x + 17 - font.m_92895_(n), y + 9, 0xFFFFFFFF, true);
    }
}
