// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType, written from this mod's calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final ResourceLocation texture;

    protected RenderType(ResourceLocation texture) {
        this.texture = texture;
    }

    // Textured entity geometry drawn with the given texture.
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType(texture);
    }

    public ResourceLocation texture() { return texture; }
}
