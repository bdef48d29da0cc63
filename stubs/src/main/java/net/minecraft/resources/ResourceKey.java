// Stand-in for Minecraft's ResourceKey: a location within a registry, one instance per pair.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
    private static final ResourceLocation ROOT = ResourceLocation.parse("root");
    /**
     * Only the location is kept, without the registry name that Minecraft's key also holds and
     * reports.
     */
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation location) { this.location = location; }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registry, ResourceLocation location) {
        return create(registry.location, location);
    }

    public static <T> ResourceKey<T> createRegistryKey(ResourceLocation location) { return create(ROOT, location); }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> create(ResourceLocation registry, ResourceLocation location) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(registry + " / " + location, k -> new ResourceKey<>(location));
    }

    public ResourceLocation m_135782_() { return location; }
}
