// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities, written from this mod's calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
