// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BooleanProperty, written from this mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/**
 * Unlike Minecraft's BooleanProperty, this stub cannot parse a value back from its name.
 */
public class BooleanProperty extends Property<Boolean> {
    private static final List<Boolean> VALUES = List.of(true, false);

    protected BooleanProperty(String name) {
        super(name);
    }

    public static BooleanProperty m_61465_(String name) {
        return new BooleanProperty(name);
    }

    @Override
    public List<Boolean> getPossibleValues() {
        return VALUES;
    }
}
