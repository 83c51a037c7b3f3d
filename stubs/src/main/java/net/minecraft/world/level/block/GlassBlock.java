// Stand-in for Minecraft's net.minecraft.world.level.block.GlassBlock, written from this mod's calls.
package net.minecraft.world.level.block;

public class GlassBlock extends Block {
    public GlassBlock(Properties properties) {
        super(properties);
    }
}
