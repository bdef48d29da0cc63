// Stand-in for Forge's mod loading: finds each mod by the META-INF/mods.toml beside its classes,
// constructs its @Mod class, registers its @Mod.EventBusSubscriber classes on their bus for the
// running side (the client, with its integrated server) and its @AutoRegisterCapability types,
// then posts the mod-bus setup events.
package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import org.tomlj.Toml;
import org.tomlj.TomlArray;

public class ModLoader {
    public static final IEventBus MOD_BUS = IEventBus.create();
    /** Each loaded mod id with its constructed @Mod instance (null for a mod without one). */
    public static final Map<String, Object> MODS = new LinkedHashMap<>();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static boolean loaded;

    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                List<Class<?>> classes = classesBeside(url.toURI(), loader);
                TomlArray mods = Toml.parse(url.openStream()).getArray("mods");
                for (int i = 0; mods != null && i < mods.size(); i++) {
                    String modId = mods.getTable(i).getString("modId");
                    MODS.put(modId, null);
                    for (Class<?> type : classes) {
                        Mod mod = type.getAnnotation(Mod.class);
                        if (mod != null && mod.value().equals(modId)) MODS.put(modId, type.getConstructor().newInstance());
                    }
                    for (Class<?> type : classes) {
                        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                        if (subscriber == null || !subscriber.modid().equals(modId)) continue;
                        if (!Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
                    }
                }
                for (Class<?> type : classes) {
                    if (type.isAnnotationPresent(AutoRegisterCapability.class)) CapabilityManager.register(type);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
        MOD_BUS.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
    }

    /** The classes of the folder or jar that holds this mods.toml. */
    private static List<Class<?>> classesBeside(URI modsToml, ClassLoader loader) throws Exception {
        Path root = "jar".equals(modsToml.getScheme())
                ? FileSystems.newFileSystem(modsToml, Map.of()).getPath("/")
                : Path.of(modsToml).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (!name.endsWith(".class") || name.contains("-")) continue;
                name = name.substring(0, name.length() - 6).replace(root.getFileSystem().getSeparator(), ".");
                try {
                    classes.add(Class.forName(name, false, loader));
                } catch (ClassNotFoundException | LinkageError e) {
                    // A class that cannot be linked here holds no subscriber Forge could use either.
                }
            }
        }
        return classes;
    }
}
