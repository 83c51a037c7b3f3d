// Stand-in for Minecraft's net.minecraft.world.level.levelgen.GenerationStep, written from this mod's calls.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    /**
     * Has no constants in this stub, while Minecraft's Carving has AIR and LIQUID.
     */
    public enum Carving {
    }
}
