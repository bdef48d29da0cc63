// Stand-in for Forge's CapabilityManager: gives one Capability per type and registers types.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> Capability<T> get(CapabilityToken<T> token) {
        return (Capability<T>) CAPABILITIES.computeIfAbsent(token.getType(), type -> new Capability<>());
    }

    public static synchronized void register(Class<?> type) {
        CAPABILITIES.computeIfAbsent(type.getName(), name -> new Capability<>()).registered = true;
    }
}
