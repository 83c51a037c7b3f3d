// Stand-in for Minecraft's net.minecraft.world.level.ChunkPos, written from this mod's calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public int m_45604_() {
        return f_45578_ << 4;
    }

    public int m_45605_() {
        return f_45579_ << 4;
    }

    public int m_45608_() {
        return m_45604_() + 15;
    }

    public int m_45609_() {
        return m_45605_() + 15;
    }

    public int m_151390_() {
        return m_45604_() + 7;
    }

    public int m_151393_() {
        return m_45605_() + 7;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos c && c.f_45578_ == f_45578_ && c.f_45579_ == f_45579_;
    }

    @Override
    public int hashCode() {
        // Minecraft's ChunkPos hashes differently, but equality matches, so only hash-map
        // iteration order can differ.
        return f_45578_ * 31 + f_45579_;
    }
}
