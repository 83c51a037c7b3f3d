// Stand-in for Minecraft's net.minecraft.client.renderer.DimensionSpecialEffects, written from this mod's calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public abstract class DimensionSpecialEffects {
    private static final Map<ResourceLocation, DimensionSpecialEffects> BY_ID = new HashMap<>();
    // Used for any effects id nobody registered: the fog keeps the sky colour, dimmed by brightness.
    private static final DimensionSpecialEffects DEFAULT = new DimensionSpecialEffects(192.0F, true, SkyType.NORMAL, false, false) {
        @Override
        public Vec3 m_5927_(Vec3 color, float brightness) {
            return new Vec3(color.f_82479_ * brightness, color.f_82480_ * brightness, color.f_82481_ * brightness);
        }

        @Override
        public boolean m_5781_(int x, int y) {
            return false;
        }
    };

    /**
     * Every argument is dropped here; the game keeps them for cloud height, sky type and lighting.
     */
    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType,
                                   boolean forceBrightLightmap, boolean constantAmbientLight) {
    }

    public static void register(ResourceLocation id, DimensionSpecialEffects effects) {
        BY_ID.put(id, effects);
    }

    public static DimensionSpecialEffects forId(ResourceLocation id) {
        return BY_ID.getOrDefault(id, DEFAULT);
    }

    // Fog colour for the given sky colour and brightness.
    public abstract Vec3 m_5927_(Vec3 color, float brightness);

    // Whether the fog is thick at that column.
    public abstract boolean m_5781_(int x, int y);

    public enum SkyType {
        NONE,
        NORMAL
    }
}
