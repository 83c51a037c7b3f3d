// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property, written from this mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // Every value a state may hold for this property; the first one is the default.
    public abstract List<T> getPossibleValues();

    // Lower-case text of a value, as shown in a state's description.
    public String getName(T value) {
        return value.toString().toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String toString() {
        return name;
    }
}
