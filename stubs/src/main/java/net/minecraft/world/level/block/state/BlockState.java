// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState, written from this mod's calls.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

// One block with one value per property; made once by the block's StateDefinition.
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        BlockState state = block.getStateDefinition().getState(changed);
        if (state == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        }
        return state;
    }

    public boolean m_60795_() {
        return block.properties.air;
    }

    public boolean m_280555_() {
        return block.properties.solid;
    }

    public FluidState m_60819_() {
        // Every state of a liquid block counts as a source here, while in the game only level 0 is
        // a source and other levels give flowing fluid.
        return block.properties.liquid ? FluidState.SOURCE : FluidState.EMPTY;
    }

    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return block.properties.fullShape;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.properties.destroyTime;
    }

    public boolean m_155947_() {
        // Builds a throwaway block entity at the origin to test. The game only checks whether the
        // block implements EntityBlock.
        return block.newBlockEntity(BlockPos.f_121853_, this) != null;
    }

    // Written like "minecraft:chest" or "the_deleted:crt_tv[facing=north,powered=false]".
    @Override
    public String toString() {
        // The game writes the owner's own toString here, so its states read like
        // Block{minecraft:chest}[facing=north].
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        StringBuilder out = new StringBuilder(id == null ? block.toString() : id.toString());
        if (!values.isEmpty()) {
            StringJoiner joiner = new StringJoiner(",", "[", "]");
            for (Map.Entry<Property<?>, Comparable<?>> entry : values.entrySet()) {
                joiner.add(entry.getKey().getName() + "=" + valueName(entry.getKey(), entry.getValue()));
            }
            out.append(joiner);
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }
}
