// Stand-in for Minecraft's net.minecraft.server.TickTask, written from this mod's calls.
package net.minecraft.server;

// A job for the server to run once its tick count reaches the given tick.
public class TickTask implements Runnable {
    private final int tick;
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.tick = tick;
        this.runnable = runnable;
    }

    public int getTick() {
        return tick;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
