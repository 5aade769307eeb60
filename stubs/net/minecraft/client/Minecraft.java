// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the client: its player, level, screen, input, client tick and frame.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    /**
     * The real client takes its GUI size from the window and the GUI scale, but here it is fixed
     * at scale 1.
     */
    public static final int WIDTH = 427, HEIGHT = 240; // GUI units, scale 1
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final MouseHandler f_91067_ = new MouseHandler();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ForgeGui gui = new ForgeGui();
    private double mouseX, mouseY;

    // Host plumbing: the game was quit (the launcher ends); for tests, the vanilla HUD elements and entity buffers of the last frame.
    public boolean stopped;
    public final List<String> vanillaOverlaysDrawn = new ArrayList<>();
    public RecordingBufferSource lastBuffers;

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; } // getInstance

    public SoundManager m_91106_() { return soundManager; }

    public MusicManager m_91397_() { return musicManager; }

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    @Nullable
    public ClientPacketListener m_91403_() { return f_91074_ == null ? null : f_91074_.f_108617_; } // getConnection

    public void m_91152_(@Nullable Screen screen) { // setScreen
        if (screen == null && f_91073_ == null) screen = new TitleScreen(); // nothing to return to outside a world
        if (screen != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(screen);
            if (MinecraftForge.EVENT_BUS.post(event)) return;
            screen = event.getNewScreen();
        }
        Screen old = f_91080_;
        if (old != null && old != screen) old.m_7861_();
        f_91080_ = screen;
        f_91067_.grabbed = screen == null;
        if (screen != null) screen.m_6575_(this, WIDTH, HEIGHT);
    }

    /**
     * The real clearLevel does much more, such as shutting down an integrated server, but here
     * only the player, level and particles are dropped.
     */
    public void m_91320_(Screen screen) { // clearLevel: leave the world
        f_91074_ = null;
        f_91073_ = null;
        f_91061_.particles.clear();
        m_91152_(screen);
    }

    public void m_91395_() { stopped = true; } // stop

    // Host plumbing: enter the world as this server player's client.
    public void joinWorld(ServerPlayer player) {
        f_91073_ = new ClientLevel(player.m_284548_());
        f_91074_ = new LocalPlayer(f_91073_, player);
    }

    public void tick() {
        if (f_91074_ != null) f_91074_.sync();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91074_ != null && f_91074_.m_21224_() && f_91080_ == null) m_91152_(new DeathScreen(null, false));
        if (f_91073_ != null) f_91073_.tick(f_91061_);
        f_91061_.tick();
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void keyPress(int key) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(key, 0, 0);
            return;
        }
        for (KeyMapping m : KeyMapping.all()) if (m.getKey().m_84873_() == key) m.click();
        // The real client opens the inventory through its rebindable inventory key mapping during
        // the tick, but here the E key is fixed.
        if (key == GLFW.GLFW_KEY_ESCAPE) m_91152_(new PauseScreen(true));
        else if (key == GLFW.GLFW_KEY_E && f_91074_ != null) m_91152_(new InventoryScreen(f_91074_));
    }

    public void mouseClick(double x, double y) {
        mouseMove(x, y);
        if (f_91080_ != null) f_91080_.m_6375_(x, y, 0);
        if (f_91080_ != null) f_91080_.m_6348_(x, y, 0);
    }

    public void mouseMove(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (f_91080_ != null) f_91080_.m_94757_(x, y);
    }

    public void scroll(double delta) {
        if (f_91080_ != null) f_91080_.m_6050_(mouseX, mouseY, delta);
    }

    public void typeText(String text) {
        for (char c : text.toCharArray()) if (f_91080_ != null) f_91080_.m_5534_(c, 0);
    }

    public BufferedImage renderFrame() {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics g = new GuiGraphics(image);
        vanillaOverlaysDrawn.clear();
        if (f_91074_ != null && f_91073_ != null) {
            lastBuffers = new RecordingBufferSource();
            // No world is drawn here, each entity event gets an identity pose stack and
            // full-bright light, and entities are chosen by a fixed 64-block distance, not by the
            // view.
            for (Entity e : List.copyOf(f_91073_.entities()))
                if (e instanceof LivingEntity living && !e.m_20148_().equals(f_91074_.m_20148_()) && e.m_20270_(f_91074_) <= 64)
                    MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(living, new PoseStack(), lastBuffers, 0xF000F0));
            // Only Pre overlay events are posted, never Post, and each vanilla element is a grey
            // marker, not its real drawing.
            for (VanillaGuiOverlay o : VanillaGuiOverlay.values()) {
                if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(o.type()))) continue;
                g.m_280509_(2 + 10 * o.ordinal(), HEIGHT - 6, 10 + 10 * o.ordinal(), HEIGHT - 2, 0xFF808080); // a plain marker
                vanillaOverlaysDrawn.add(o.name());
            }
            for (NamedGuiOverlay o : RegisterGuiOverlaysEvent.ABOVE_ALL) o.overlay().render(gui, g, 0, WIDTH, HEIGHT);
        }
        Screen s = f_91080_;
        // Forge also posts ScreenEvent.Render.Post after the screen draws, but this stub posts
        // only Pre.
        if (s != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(s, g)))
            s.m_88315_(g, (int) mouseX, (int) mouseY, 0);
        return image;
    }
}
