// Stand-in for Minecraft's net.minecraft.nbt.ByteTag, written from this mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

// Booleans are kept as bytes, 1 or 0.
public record ByteTag(byte value) implements Tag {
    public static final byte ID = 1;

    @Override
    public byte getId() {
        return ID;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(value);
    }

    @Override
    public Tag copy() {
        return this;
    }
}
