// Stand-in for Minecraft's Registries: the key of the dimension registry.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registries {
    public static final ResourceKey<?> f_256858_ = ResourceKey.createRegistryKey(ResourceLocation.parse("dimension"));
}
