// Stand-in for Forge's net.minecraftforge.common.MinecraftForge, written from this mod's calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    // The game bus: commands, logins, ticks, level and entity events.
    public static final IEventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }
}
