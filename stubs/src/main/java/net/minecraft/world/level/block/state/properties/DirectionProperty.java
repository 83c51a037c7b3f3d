// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.DirectionProperty, written from this mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private final List<Direction> values;

    protected DirectionProperty(String name, List<Direction> values) {
        super(name);
        this.values = values;
    }

    /**
     * Unlike Minecraft, this stub accepts an empty or duplicate value list without throwing.
     */
    public static DirectionProperty create(String name, Direction... values) {
        return new DirectionProperty(name, List.of(values));
    }

    @Override
    public List<Direction> getPossibleValues() {
        return values;
    }
}
