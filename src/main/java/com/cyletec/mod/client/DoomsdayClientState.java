/*
 * Holds the client's copy of the doomsday countdown. sync sets it from outside, and clientTick
 * lowers it by one each tick. CORRUPTED becomes true only when the countdown is exactly zero and
 * the core is not destroyed.
 */
package com.cyletec.mod.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class DoomsdayClientState {
    /**
     * -1 means no countdown has been synced; clientTick ignores zero and negative values.
     */
    private static long remainingTicks = -1L;
    private static boolean coreDestroyed = false;

    /**
     * volatile makes a write from one thread visible to every reader. The field is public, so a
     * direct write bypasses updateCorrupted.
     */
    public static volatile boolean CORRUPTED = false;

    private DoomsdayClientState() {
    }

    public static void sync(int ticks, boolean destroyed) {
        remainingTicks = ticks;
        coreDestroyed = destroyed;
        updateCorrupted();
    }

    public static void clientTick() {
        // The countdown stops at zero and never goes negative; a destroyed core freezes it.
        if (coreDestroyed || remainingTicks <= 0) return;
        remainingTicks--;
        // Example: after sync(3, false), ticks give 2, 1 and then 0, and the third tick sets
        // CORRUPTED.
        if (remainingTicks == 0) {
            updateCorrupted();
        }
    }

    private static void updateCorrupted() {
        CORRUPTED = !coreDestroyed && remainingTicks == 0;
    }

    public static boolean isCorrupted() {
        return CORRUPTED;
    }

    public static boolean isCoreDestroyed() {
        return coreDestroyed;
    }

    public static long getRemainingTicks() {
        return remainingTicks;
    }
}
