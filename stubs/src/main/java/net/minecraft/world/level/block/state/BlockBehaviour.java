// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour, written from this mod's calls.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    // Right-click on the block; PASS lets the held item act instead.
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    // Share of the block mined per tick: 0 never breaks, 1 breaks at once.
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = state.m_60800_(level, pos);
        if (hardness < 0.0F) {
            return 0.0F;
        }
        // Acts as if the right tool at speed 1 were always used. The game divides the player's dig
        // speed by the hardness and by 30, or by 100 without a tool that gets drops. Stone (1.5)
        // takes 45 ticks here.
        return hardness == 0.0F ? 1.0F : 1.0F / hardness / 30.0F;
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public boolean isRandomlyTicking(BlockState state) {
        return properties.randomTicks;
    }

    public int getLightEmission(BlockState state) {
        return properties.lightEmission.applyAsInt(state);
    }

    public static class Properties {
        float destroyTime;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean randomTicks;
        boolean air;
        boolean liquid;
        boolean solid = true;
        boolean fullShape = true;

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.properties;
            Properties copy = new Properties();
            copy.destroyTime = from.destroyTime;
            copy.lightEmission = from.lightEmission;
            copy.randomTicks = from.randomTicks;
            copy.air = from.air;
            copy.liquid = from.liquid;
            copy.solid = from.solid;
            copy.fullShape = from.fullShape;
            return copy;
        }

        // Map colour, sound, explosion resistance and occlusion mean nothing to the stand-in: no map, audio,
        // explosions or pixels.
        public Properties m_284180_(MapColor color) {
            return this;
        }

        public Properties m_60918_(SoundType sound) {
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties m_60955_() {
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties m_60977_() {
            this.randomTicks = true;
            return this;
        }

        // The rest describe the stand-in's vanilla blocks (Blocks).
        public Properties air() {
            this.air = true;
            this.solid = false;
            this.fullShape = false;
            return this;
        }

        public Properties liquid() {
            this.liquid = true;
            this.solid = false;
            this.fullShape = false;
            return this;
        }

        // Not a full cube, but still solid (slabs, walls, bars).
        public Properties partial() {
            this.fullShape = false;
            return this;
        }

        // Neither solid nor a full cube (plants, ladders, fire).
        public Properties thin() {
            this.solid = false;
            this.fullShape = false;
            return this;
        }
    }
}
