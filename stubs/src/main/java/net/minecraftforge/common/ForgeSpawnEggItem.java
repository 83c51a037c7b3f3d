// Stand-in for Forge's net.minecraftforge.common.ForgeSpawnEggItem, written from this mod's calls.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

// Takes the entity type lazily, as the mod passes registry objects before entity types exist; egg colours are not kept (no pixels).
public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int baseColor, int spotsColor, Properties properties) {
        super(properties);
        this.type = type;
    }

    public EntityType<? extends Mob> getType() {
        return type.get();
    }

    // Used on a block: the server places the mob against the clicked face and one egg is used up (none in creative).
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        // Unlike Minecraft's spawn egg, clicking a spawner spawns a mob here instead of setting
        // the spawner's entity.
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        ItemStack stack = context.m_43722_();
        Player player = context.m_43723_();
        if (getType().m_262496_(level, pos, MobSpawnType.SPAWN_EGG) != null
                && (player == null || !player.m_150110_().f_35937_)) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
