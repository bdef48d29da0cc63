// Stand-in for Minecraft's LivingEntity: an entity that can be hurt and die.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    public LivingEntity(String name, UUID uuid) { super(name, uuid); }

    /** A mob of the named type. */
    public LivingEntity(String name) { this(name, UUID.randomUUID()); }

    public void hurt() { MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this)); }

    public void die() { MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this)); }
}
