// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState, written from this mod's calls.
package net.minecraft.world.level.material;

public class FluidState {
    /**
     * Only empty or not; Minecraft's fluid states also carry a fluid and amount.
     */
    public static final FluidState EMPTY = new FluidState(true);
    public static final FluidState SOURCE = new FluidState(false);

    private final boolean empty;

    private FluidState(boolean empty) {
        this.empty = empty;
    }

    public boolean m_76178_() {
        return empty;
    }
}
