// Stand-in for Minecraft's ListTag (type 9): a plain list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() { return 9; }

    public CompoundTag m_128728_(int index) { return get(index) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    public String m_128778_(int index) { return get(index) instanceof StringTag tag ? tag.value() : ""; }
}
