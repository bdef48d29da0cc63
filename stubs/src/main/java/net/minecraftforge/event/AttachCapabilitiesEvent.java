// Stand-in for Forge's AttachCapabilitiesEvent: posted when an object is created, to attach
// capability providers by id.
package net.minecraftforge.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> providers;

    public AttachCapabilitiesEvent(T object, Map<ResourceLocation, ICapabilityProvider> providers) {
        this.object = object;
        this.providers = providers;
    }

    public T getObject() { return object; }

    public void addCapability(ResourceLocation id, ICapabilityProvider provider) {
        providers.put(id, provider);
    }
}
