/*
 * Client-side entry points: one opens a BypassTerminalScreen for a core position, the other passes
 * a server result to that screen.
 */
package com.cyletec.mod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

public class BypassClientHooks {

    public static void openTerminalScreen(BlockPos corePos) {
        Minecraft.m_91087_().m_91152_(new BypassTerminalScreen(corePos));
    }

    public static void handleBypassResult(int action, int remainingTicks, int attemptsRemaining) {
        // A result arriving while any other screen, or none, is shown is dropped.
        if (Minecraft.m_91087_().f_91080_ instanceof BypassTerminalScreen screen) {
            screen.onServerResult(action, remainingTicks, attemptsRemaining);
        }
    }
}
