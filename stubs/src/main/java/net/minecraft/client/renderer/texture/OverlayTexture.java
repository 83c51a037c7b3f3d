// Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture, written from this mod's calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    // Packed overlay coordinates meaning "no hurt or flash tint".
    public static final int f_118083_ = 0;
}
