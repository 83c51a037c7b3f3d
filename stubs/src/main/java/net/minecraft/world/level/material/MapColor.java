// Stand-in for Minecraft's net.minecraft.world.level.material.MapColor, written from this mod's calls.
package net.minecraft.world.level.material;

// Colours picked to fit the blocks that use them.
public class MapColor {
    public static final MapColor f_283748_ = new MapColor(0x6B4A2E);
    public static final MapColor f_283762_ = new MapColor(0x5C4033);
    public static final MapColor f_283818_ = new MapColor(0x8F8F8F);
    public static final MapColor f_283832_ = new MapColor(0xD6C98A);
    public static final MapColor f_283889_ = new MapColor(0x7F3FB2);
    public static final MapColor f_283906_ = new MapColor(0xC0C0C0);
    public static final MapColor f_283916_ = new MapColor(0x6E7F4A);
    public static final MapColor f_283927_ = new MapColor(0x191919);
    public static final MapColor f_283931_ = new MapColor(0xF800F8);
    public static final MapColor f_283947_ = new MapColor(0x707070);

    /**
     * The colour is not kept here, while Minecraft's MapColor stores it with an index.
     */
    public MapColor(int color) {
    }
}
