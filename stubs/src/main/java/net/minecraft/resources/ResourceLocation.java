// Stand-in for Minecraft's ResourceLocation (namespace:path), with Forge 47.3's factories.
package net.minecraft.resources;

public final class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9/._-]*")) {
            // Throws IllegalArgumentException in this stub, where Minecraft throws its own
            // ResourceLocationException.
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    /** "path" and ":path" name the minecraft namespace. */
    public static ResourceLocation parse(String location) {
        int colon = location.indexOf(':');
        String namespace = colon > 0 ? location.substring(0, colon) : "minecraft";
        return new ResourceLocation(namespace, location.substring(colon + 1));
    }

    public static ResourceLocation m_135820_(String location) {
        try {
            return parse(location);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) { return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path); }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
