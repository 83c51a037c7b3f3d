// Stand-in for Minecraft's net.minecraft.world.item.Items, written from this mod's calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// The mod only puts these into loot chests, trades and drops, so nothing names them; their ids are neutral.
public class Items {
    public static final Item AIR = register("air");
    public static final Item f_151052_ = register("item_151052");
    public static final Item f_41999_ = register("item_41999");
    public static final Item f_42000_ = register("item_42000");
    public static final Item f_42385_ = register("item_42385");
    public static final Item f_42386_ = register("item_42386");
    public static final Item f_42388_ = register("item_42388");
    public static final Item f_42390_ = register("item_42390");
    public static final Item f_42403_ = register("item_42403");
    public static final Item f_42406_ = register("item_42406");
    public static final Item f_42409_ = register("item_42409");
    public static final Item f_42411_ = register("item_42411");
    public static final Item f_42412_ = register("item_42412");
    public static final Item f_42413_ = register("item_42413");
    public static final Item f_42416_ = register("item_42416");
    public static final Item f_42417_ = register("item_42417");
    public static final Item f_42436_ = register("item_42436");
    public static final Item f_42451_ = register("item_42451");
    public static final Item f_42468_ = register("item_42468");
    public static final Item f_42469_ = register("item_42469");
    public static final Item f_42471_ = register("item_42471");
    public static final Item f_42472_ = register("item_42472");
    public static final Item f_42500_ = register("item_42500");
    public static final Item f_42580_ = register("item_42580");
    public static final Item f_42584_ = register("item_42584");
    public static final Item f_42616_ = register("item_42616");
    public static final Item f_42677_ = register("item_42677");

    private static Item register(String id) {
        // Each item here is a plain Item with default properties, stacking to 64 with no
        // durability, so Minecraft's own stack limits and item behaviour do not apply in this
        // stub.
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
