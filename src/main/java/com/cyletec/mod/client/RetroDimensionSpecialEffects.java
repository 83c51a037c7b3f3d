/*
 * Defines four DimensionSpecialEffects subclasses, one per custom dimension, each fixing cloud
 * height, sky type and two flags through the superclass constructor. Each subclass returns a
 * constant fog color that ignores the given color and brightness, so fog does not change with time
 * of day. Each also returns the same thick-fog answer for every x and y.
 */
package com.cyletec.mod.client;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;

public class RetroDimensionSpecialEffects {

    /**
     * Cloud height 40, with no sky drawn.
     */
    public static class LiminalEffects extends DimensionSpecialEffects {
        public LiminalEffects() {
            super(40.0F, true, DimensionSpecialEffects.SkyType.NONE, false, false);
        }

        /**
         * The inputs are ignored; the color stays the same in every light.
         */
        @Override
        public Vec3 m_5927_(Vec3 color, float brightness) {
            // Dull fluorescent yellow/white ambiance
            return new Vec3(0.88D, 0.84D, 0.60D);
        }

        @Override
        public boolean m_5781_(int x, int y) {
            return true; // Force thick fog
        }
    }

    /**
     * Float.NaN for cloud height gives no clouds, and the last flag is true, unlike
     * LiminalEffects.
     */
    public static class FloodedEffects extends DimensionSpecialEffects {
        public FloodedEffects() {
            super(Float.NaN, false, DimensionSpecialEffects.SkyType.NONE, false, true);
        }

        @Override
        public Vec3 m_5927_(Vec3 color, float brightness) {
            // Murky dark water ambiance
            return new Vec3(0.08D, 0.13D, 0.12D);
        }

        @Override
        public boolean m_5781_(int x, int y) {
            return true; // Force thick fog
        }
    }

    /**
     * Clouds at height 96, no sky, and the same flags as FloodedEffects.
     */
    public static class RooftopsEffects extends DimensionSpecialEffects {
        public RooftopsEffects() {
            super(96.0F, false, DimensionSpecialEffects.SkyType.NONE, false, true);
        }

        @Override
        public Vec3 m_5927_(Vec3 color, float brightness) {
            // Dark, dusty olive tone
            return new Vec3(0.12D, 0.13D, 0.08D);
        }

        @Override
        public boolean m_5781_(int x, int y) {
            return true; // Force dusty fog
        }
    }

    /**
     * The only class here with a NORMAL sky type, at cloud height 128.
     */
    public static class MeadowEffects extends DimensionSpecialEffects {
        public MeadowEffects() {
            super(128.0F, true, DimensionSpecialEffects.SkyType.NORMAL, false, false);
        }

        @Override
        public Vec3 m_5927_(Vec3 color, float brightness) {
            // Very clean, pastel sky colors
            return new Vec3(0.55D, 0.65D, 0.72D);
        }

        @Override
        public boolean m_5781_(int x, int y) {
            return false; // Clear visibility
        }
    }
}
