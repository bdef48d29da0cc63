// Stand-in for DragonMineZ's sounds: the Instant Transmission sound.
package com.dragonminez.common.init;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class MainSounds {
    public static final Supplier<SoundEvent> TP = () -> new SoundEvent(ResourceLocation.fromNamespaceAndPath("dragonminez", "tp"));
}
