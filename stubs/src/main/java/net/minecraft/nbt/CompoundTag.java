// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag, written from this mod's calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    public static final byte ID = 10;

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new ByteTag((byte) (value ? 1 : 0)));
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /**
     * Only an IntTag counts; Minecraft reads any numeric tag as an int, where a byte entry here
     * gives 0.
     */
    public int m_128451_(String key) {
        return tags.get(key) instanceof IntTag t ? t.value() : 0;
    }

    public boolean m_128471_(String key) {
        return tags.get(key) instanceof ByteTag t && t.value() != 0;
    }

    // A missing or differently typed entry reads as an empty compound.
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    @Override
    public byte getId() {
        return ID;
    }

    // Each entry: type id, name, payload; a 0 byte ends the compound.
    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        byte id;
        while ((id = in.readByte()) != 0) {
            String key = in.readUTF();
            Tag value = switch (id) {
                case ByteTag.ID -> new ByteTag(in.readByte());
                case IntTag.ID -> new IntTag(in.readInt());
                case ID -> read(in);
                // Only byte, int and compound entries can be read back, unlike Minecraft's reader,
                // which knows every tag type.
                default -> throw new IOException("Unknown tag type " + id);
            };
            tag.tags.put(key, value);
        }
        return tag;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag tag = new CompoundTag();
        tags.forEach((k, v) -> tag.tags.put(k, v.copy()));
        return tag;
    }
}
