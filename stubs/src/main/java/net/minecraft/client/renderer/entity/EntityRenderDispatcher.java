// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher, written from this mod's calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Camera;

public class EntityRenderDispatcher {
    public Camera f_114358_;

    public EntityRenderDispatcher(Camera camera) {
        this.f_114358_ = camera;
    }
}
