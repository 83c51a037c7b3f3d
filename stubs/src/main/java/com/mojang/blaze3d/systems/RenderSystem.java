// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem, written from this mod's calls.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.VertexSorting;

import net.minecraft.client.renderer.ShaderInstance;

import org.joml.Matrix4f;

// No GPU: nothing reads the render state, so the calls keep none.
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() { }

    public static void disableBlend() { }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() { }

    public static void disableDepthTest() { }

    public static void depthMask(boolean flag) { }

    public static void enableCull() { }

    public static void disableCull() { }

    /**
     * The supplier is never called, unlike Minecraft, which takes its shader from it.
     */
    public static void setShader(Supplier<ShaderInstance> supplier) { }

    public static void setShaderColor(float red, float green, float blue, float alpha) { }

    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting vertexSorting) {
    }

    public static void backupProjectionMatrix() {
    }

    public static void restoreProjectionMatrix() {
    }
}
