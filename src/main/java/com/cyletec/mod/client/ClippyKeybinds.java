package com.cyletec.mod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

/**
 * Key mappings for Clippy interactions. The actual handling is in
 * {@link ClippyOverlay}'s client tick handler.
 */
@OnlyIn(Dist.CLIENT)
public final class ClippyKeybinds {

    /** C — request a tip / hint. */
    public static final KeyMapping HINT_KEY = new KeyMapping(
            "key.the_deleted.clippy_hint",
            InputConstants.Type.KEYSYM,
            67,
            "key.categories.the_deleted");

    /** V — open the trade terminal. */
    public static final KeyMapping TRADE_KEY = new KeyMapping(
            "key.the_deleted.clippy_trade",
            InputConstants.Type.KEYSYM,
            86,
            "key.categories.the_deleted");

    /**
     * Only static members; this class is never instantiated.
     */
    private ClippyKeybinds() {}

    /**
     * Both mappings must be registered through this event before Minecraft will list them in the
     * controls screen or report their presses.
     */
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(HINT_KEY);
        event.register(TRADE_KEY);
    }
}
