// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerSleepInBedEvent, written from this mod's calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

// A listener that sets a problem refuses the sleep; null (the default) lets the game decide.
public class PlayerSleepInBedEvent extends PlayerEvent {
    private Player.BedSleepingProblem result;

    public PlayerSleepInBedEvent(Player player) {
        super(player);
    }

    public void setResult(Player.BedSleepingProblem result) {
        this.result = result;
    }

    public Player.BedSleepingProblem getResultStatus() {
        return result;
    }
}
