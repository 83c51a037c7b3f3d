// Stand-in for Minecraft's net.minecraft.nbt.IntTag, written from this mod's calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int value) implements Tag {
    public static final byte ID = 3;

    @Override
    public byte getId() {
        return ID;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(value);
    }

    @Override
    public Tag copy() {
        return this;
    }
}
