// Stand-in for Minecraft's net.minecraft.world.InteractionResult, written from this mod's calls.
package net.minecraft.world;

/**
 * There is no FAIL, which Minecraft has.
 */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS;

    // The client reports SUCCESS (arm swing), the server CONSUME.
    public static InteractionResult m_19078_(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }
}
