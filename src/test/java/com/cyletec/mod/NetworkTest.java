package com.cyletec.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyletec.mod.client.DoomsdayClientState;
import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.DoomsdaySyncPacket;
import com.cyletec.mod.network.TriggerHorrorEventPacket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 3: the mod's channel carries a message each way. */
class NetworkTest {
    static TestGame game;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.fresh();
    }

    @AfterAll
    static void stop() {
        game.close();
    }

    @Test
    void sendToPlayerReachesTheClientHandlerWithItsFields() {
        DeletedNetwork.sendToPlayer(game.main.player, new DoomsdaySyncPacket(4321, true));
        assertEquals(4321, DoomsdayClientState.getRemainingTicks());
        assertTrue(DoomsdayClientState.isCoreDestroyed());
    }

    @Test
    void sendToServerReachesTheHandlerWithTheSenderAsPlayer() {
        assertFalse(game.run("status").contains("night_vision"));
        // A camera flash request gives its sender 25 ticks of night vision on the server.
        DeletedNetwork.CHANNEL.sendToServer(new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_FLASH));
        String status = game.run("status");
        assertTrue(status.contains("night_vision 1 (25 ticks)"), status);
    }
}
