// Stand-in for the host (Minecraft 1.20.1 / Forge 47): the launcher; boots the host with the mod and turns typed lines into a player's input.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike the game's launcher class, which parses launch options and starts the game, this one
 * reads lines from standard input and drives the client, the server and the mod through them.
 */
public class Main {
    public static final String LOCAL_NAME = "Dev";

    public final Minecraft mc;
    public MinecraftServer server;
    private final Map<Object, Integer> seenMessages = new HashMap<>();
    private int seenSounds = 0;
    private Screen lastScreen;

    public static void main(String[] args) throws Exception {
        Main main = boot();
        main.flush(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.trim().equals("quit")) break;
            for (String out : main.exec(line.trim())) System.out.println(out);
            if (main.mc.stopped) break; // the game was quit
        }
        System.exit(0);
    }

    /** Loads the mod, starts the client and shows the title screen. */
    public static Main boot() {
        boolean first = ModLoader.loadMods();
        Main main = new Main(new Minecraft());
        if (first) {
            ModLoader.modBus().post(new RegisterKeyMappingsEvent());
            ModLoader.modBus().post(new RegisterGuiOverlaysEvent());
            ModLoader.modBus().post(new RegisterParticleProvidersEvent());
        }
        main.mc.m_91152_(new TitleScreen());
        return main;
    }

    private Main(Minecraft mc) { this.mc = mc; }

    /** Runs one typed line and returns what the player saw or heard. */
    public List<String> exec(String line) {
        List<String> out = new ArrayList<>();
        try {
            run(line, out);
        } catch (RuntimeException e) {
            out.add("[error] " + e);
        }
        flush(out::add);
        return out;
    }

    private void run(String line, List<String> out) {
        String[] w = line.split(" ", 2);
        String rest = w.length > 1 ? w[1].trim() : "";
        if (line.startsWith("/")) {
            needWorld();
            mc.f_91074_.f_108617_.m_246623_(line.substring(1));
            return;
        }
        switch (w[0]) {
            case "play" -> play();
            case "join" -> server.login(rest);
            case "as" -> {
                String[] a = rest.split(" ", 2);
                ServerPlayer p = server.m_6846_().m_11255_(a[0]);
                if (p == null) throw new IllegalArgumentException("no player " + a[0]);
                act(p, a[1], out);
            }
            case "key" -> key(rest);
            case "click" -> {
                String[] a = rest.split(" ");
                double x = Double.parseDouble(a[0]), y = Double.parseDouble(a[1]);
                mc.mouseMove(x, y);
                mc.renderFrame();
                mc.mouseClick(x, y);
            }
            case "move" -> {
                String[] a = rest.split(" ");
                mc.mouseMove(Double.parseDouble(a[0]), Double.parseDouble(a[1]));
                mc.renderFrame();
            }
            case "type" -> mc.typeText(rest);
            case "scroll" -> mc.scroll(Double.parseDouble(rest));
            case "tick" -> tick(rest.isEmpty() ? 1 : Integer.parseInt(rest));
            case "shot" -> {
                try {
                    ImageIO.write(mc.renderFrame(), "png", new File(rest));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                out.add("[shot] " + rest);
            }
            default -> { needWorld(); act(localServerPlayer(), line, out); }
        }
    }

    /** The verbs that a player does in the world, for the local player or one named by `as`. */
    private void act(ServerPlayer p, String line, List<String> out) {
        String[] w = line.split(" ");
        if (line.startsWith("/")) { server.runCommand(p, line.substring(1)); return; }
        switch (w[0]) {
            case "spawn" -> {
                double d = w.length > 2 ? Double.parseDouble(w[2]) : 3;
                LivingEntity mob = switch (w[1]) {
                    case "zombie" -> new Zombie(p.m_284548_());
                    case "cow" -> new Cow(p.m_284548_());
                    default -> throw new IllegalArgumentException("mobs: zombie, cow");
                };
                Vec3 at = ahead(p, d);
                mob.setPos(at.f_82479_, p.m_20182_().f_82480_, at.f_82481_);
                p.m_284548_().m_7967_(mob);
                out.add("[world] " + w[1] + " #" + mob.m_19879_() + " at " + (int) d + " blocks");
            }
            case "attack" -> {
                Entity target = target(p, w.length > 1 ? w[1] : null);
                if (target == null) { out.add("[world] nothing to attack"); return; }
                p.attack(target);
                LivingEntity t = (LivingEntity) target;
                out.add("[world] " + t.m_7755_().getString() + " #" + t.m_19879_() + " health " + (int) t.m_21223_() + "/" + (int) t.m_21233_());
            }
            case "hurt" -> p.m_6469_(p.m_269291_().m_269264_(), Float.parseFloat(w[1]));
            case "give" -> {
                ItemStack stack = stack(w);
                if (!p.m_150109_().m_36054_(stack)) out.add("[world] inventory full");
                for (int i = 0; i < 9; i++)
                    if (p.m_150109_().m_8020_(i).m_41720_() == item(w[1])) { p.m_150109_().f_35977_ = i; break; }
            }
            case "use" -> {
                Item held = p.m_21120_(InteractionHand.MAIN_HAND).m_41720_();
                if (p.m_36335_().m_41519_(held)) out.add("[world] " + w[0] + ": on cooldown");
                else held.m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
            }
            case "drop" -> {
                Vec3 at = ahead(p, 1.0);
                ItemEntity e = new ItemEntity(p.m_9236_(), at.f_82479_, p.m_20182_().f_82480_, at.f_82481_, stack(w));
                p.m_9236_().m_7967_(e);
                out.add("[world] item #" + e.m_19879_() + " dropped");
            }
            default -> throw new IllegalArgumentException("unknown verb: " + w[0]);
        }
    }

    public void play() {
        if (server == null) server = new MinecraftServer();
        ServerPlayer p = server.login(LOCAL_NAME, mc::joinWorld);
        p.setPermissionLevel(4);
        mc.m_91152_(null);
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            if (server != null) server.tick();
            mc.tick();
            mc.renderFrame();
        }
    }

    public ServerPlayer localServerPlayer() {
        needWorld();
        return server.m_6846_().m_11259_(mc.f_91074_.m_20148_());
    }

    private void needWorld() {
        if (mc.f_91074_ == null || server == null) throw new IllegalStateException("not in a world: type play");
    }

    private void key(String name) {
        int code = -1;
        for (KeyMapping k : KeyMapping.all()) {
            if (k.m_90860_().equals(name)) {
                code = k.getKey().m_84873_();
                if (code == InputConstants.f_84822_.m_84873_()) { k.click(); tick(1); return; }
            }
        }
        if (code < 0) code = switch (name.toUpperCase()) {
            case "ESCAPE", "ESC" -> GLFW.GLFW_KEY_ESCAPE;
            case "ENTER", "RETURN" -> GLFW.GLFW_KEY_ENTER;
            case "BACKSPACE" -> GLFW.GLFW_KEY_BACKSPACE;
            case "TAB" -> GLFW.GLFW_KEY_TAB;
            case "SPACE" -> GLFW.GLFW_KEY_SPACE;
            case "UP" -> GLFW.GLFW_KEY_UP;
            case "DOWN" -> GLFW.GLFW_KEY_DOWN;
            case "LEFT" -> GLFW.GLFW_KEY_LEFT;
            case "RIGHT" -> GLFW.GLFW_KEY_RIGHT;
            default -> {
                char c = name.toUpperCase().charAt(0);
                if (name.length() == 1 && (Character.isLetterOrDigit(c))) yield c; // GLFW letter and digit codes are ASCII
                throw new IllegalArgumentException("unknown key " + name);
            }
        };
        boolean toWorld = mc.f_91080_ == null;
        mc.keyPress(code);
        // A key mapping takes its press on the next client tick, as in the running game.
        if (toWorld) tick(1);
    }

    private static Vec3 ahead(Player p, double d) {
        double yaw = Math.toRadians(p.m_146908_());
        return p.m_20182_().m_82520_(-Math.sin(yaw) * d, 0, Math.cos(yaw) * d);
    }

    /** A player or mob by name, else the nearest living entity within 5 blocks. */
    private Entity target(ServerPlayer p, String name) {
        Entity best = null;
        for (Entity e : p.m_284548_().entities()) {
            if (e == p || !(e instanceof LivingEntity) || !e.m_6084_()) continue;
            boolean named = name == null || e.m_7755_().getString().equalsIgnoreCase(name)
                    || (e instanceof Zombie && name.equals("zombie")) || (e instanceof Cow && name.equals("cow"));
            if (!named || (name == null && e.m_20270_(p) > 5)) continue;
            if (best == null || e.m_20270_(p) < best.m_20270_(p)) best = e;
        }
        return best;
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.contains(":") ? id : "daswordartonmine:" + id));
        if (item == null) throw new IllegalArgumentException("no item " + id);
        return item;
    }

    private static ItemStack stack(String[] w) {
        return new ItemStack(item(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1);
    }

    /** Prints the local player's new chat lines, the screen that opened and the sounds played. */
    private void flush(java.util.function.Consumer<String> out) {
        if (mc.f_91080_ != lastScreen) {
            lastScreen = mc.f_91080_;
            out.accept("[screen] " + (lastScreen == null ? "none (in world)" : lastScreen.getClass().getSimpleName()));
        }
        if (server != null) {
            for (ServerPlayer p : server.m_6846_().m_11314_()) {
                if (mc.f_91074_ == null || !p.m_20148_().equals(mc.f_91074_.m_20148_())) continue;
                int seen = seenMessages.getOrDefault(p, 0);
                for (Component c : p.receivedMessages.subList(seen, p.receivedMessages.size()))
                    out.accept("[chat] " + c.getString().replaceAll("\u00A7.", ""));
                seenMessages.put(p, p.receivedMessages.size());
            }
        }
        List<SoundInstance> played = mc.m_91106_().played;
        for (SoundInstance s : played.subList(Math.min(seenSounds, played.size()), played.size()))
            out.accept("[sound] " + s.m_7904_());
        seenSounds = played.size();
    }
}
