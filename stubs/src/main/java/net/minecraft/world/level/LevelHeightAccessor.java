// Stand-in for Minecraft's net.minecraft.world.level.LevelHeightAccessor, written from this mod's calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    // Lowest y that can hold a block.
    int m_141937_();

    // One above the highest y that can hold a block.
    int m_151558_();
}
