// Stand-in for Forge's net.minecraftforge.fml.DistExecutor, written from this mod's calls.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    // The host is the game client with its integrated server, so the physical side is always the client.
    private static final Dist CURRENT = Dist.CLIENT;

    private DistExecutor() {
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == CURRENT) {
            toRun.get().run();
        }
    }
}
