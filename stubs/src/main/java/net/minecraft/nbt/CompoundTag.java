// Stand-in for Minecraft's CompoundTag (type 10): a plain map of named values. A missing or
// mistyped value reads as empty, as in Minecraft.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() { return 10; }

    public void m_128359_(String key, String value) { values.put(key, value); }

    public void m_128362_(String key, UUID value) { values.put(key, value); }

    public void m_128365_(String key, Tag value) { values.put(key, value); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == elementType) ? list : new ListTag();
    }

    /**
     * A missing key gives null here, unlike Minecraft, whose getUUID throws on it.
     */
    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    public int m_128451_(String key) { return values.get(key) instanceof Integer value ? value : 0; }

    public String m_128461_(String key) { return values.get(key) instanceof String value ? value : ""; }

    public Tag get(String key) { return values.get(key) instanceof Tag tag ? tag : null; }
}
