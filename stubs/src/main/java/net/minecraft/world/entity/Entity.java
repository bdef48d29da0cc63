// Stand-in for Minecraft's Entity with Forge's capabilities: a UUID, a name, an optional custom
// name, a position and a level. Its capabilities are attached when it is created, saved and loaded
// by provider id, and give nothing while invalidated.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
    private final String name;
    private final UUID uuid;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean capabilitiesValid = true;
    private String customName;
    private Level level;
    /**
     * Starts at (0.5, 64, 0.5), where a Minecraft entity starts at the origin.
     */
    private Vec3 position = new Vec3(0.5, 64, 0.5);
    private float yRot, xRot;

    public Entity(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
        MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>(this, capabilities));
    }

    public UUID m_20148_() { return uuid; }

    public Component m_7755_() { return Component.m_237113_(customName != null ? customName : name); }

    public boolean m_8077_() { return customName != null; }

    public void setCustomName(String customName) { this.customName = customName; }

    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public Vec3 m_20182_() { return position; }

    public BlockPos m_20183_() { return BlockPos.containing(m_20182_().x(), m_20182_().y(), m_20182_().z()); }

    public double m_20185_() { return m_20182_().x(); }

    public double m_20189_() { return m_20182_().z(); }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20182_().y() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public float getYRot() { return yRot; }

    public float m_146909_() { return xRot; }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Nothing rides anything in the stand-in. */
    public boolean m_20160_() { return false; }

    public void m_8127_() {}

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        if (!capabilitiesValid || !capability.isRegistered()) return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(capability, null);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /**
     * Only flips a flag that makes getCapability give empty; the providers' LazyOptionals are not
     * invalidated, unlike Forge, which invalidates each one.
     */
    public void invalidateCaps() { capabilitiesValid = false; }

    public void reviveCaps() { capabilitiesValid = true; }

    /**
     * Writes only capability data, each under its provider id at the top of the tag, whereas Forge
     * saves the full entity and nests capabilities under ForgeCaps.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((id, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable) tag.m_128365_(id.toString(), serializable.serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(CompoundTag tag) {
        capabilities.forEach((id, provider) -> {
            Tag saved = tag.get(id.toString());
            if (saved != null && provider instanceof ICapabilitySerializable serializable) serializable.deserializeNBT(saved);
        });
    }
}
