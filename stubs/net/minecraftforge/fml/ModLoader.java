// Stand-in for the host (Minecraft 1.20.1 / Forge 47): finds, constructs and sets up the mod (FML's part).
package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.*;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final IEventBus MOD_BUS = new EventBus();

    public static IEventBus modBus() { return MOD_BUS; }

    /** Scans the classpath root holding META-INF/mods.toml for the mod's classes (host packages skipped); once per JVM: false when already loaded. */
    public static boolean loadMods() {
        if (!ModList.get().ids.isEmpty()) return false;
        try {
            ClassLoader cl = ModLoader.class.getClassLoader();
            URL toml = cl.getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("META-INF/mods.toml not found on the classpath");
            URI uri = toml.toURI();
            Path root = Path.of(uri).getParent().getParent();
            List<Class<?>> mods = new ArrayList<>(), subscribers = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    String n = root.relativize(f).toString().replace('\\', '/');
                    if (!n.endsWith(".class") || n.startsWith("net/minecraft") || n.startsWith("com/mojang")) continue;
                    Class<?> c = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, cl);
                    if (c.isAnnotationPresent(Mod.class)) mods.add(c);
                    if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
                }
            }
            for (Class<?> c : mods) {
                ModList.get().ids.add(c.getAnnotation(Mod.class).value());
                c.getConstructor().newInstance();
            }
            // The host is a client, so Dist.CLIENT subscribers are registered too.
            for (Class<?> c : subscribers)
                (c.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD
                        ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
            // Forge posts RegisterEvent once per registry; here a single post fills every
            // DeferredRegister. Forge also posts lifecycle events, such as FMLConstructModEvent
            // and FMLLoadCompleteEvent, that this stub never posts.
            MOD_BUS.post(new RegisterEvent());
            MOD_BUS.post(new FMLCommonSetupEvent());
            MOD_BUS.post(new FMLClientSetupEvent());
            return true;
        } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("mod loading failed", e);
        }
    }
}
