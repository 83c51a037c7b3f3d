// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem, written from this mod's calls.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.VertexSorting;

import net.minecraft.client.renderer.ShaderInstance;

import org.joml.Matrix4f;

// No GPU: the calls only keep the state they set.
public final class RenderSystem {
    private static boolean blend;
    private static boolean depthTest = true;
    private static boolean depthMask = true;
    private static boolean cull = true;
    private static Matrix4f projection = new Matrix4f();
    private static VertexSorting sorting = VertexSorting.f_276633_;
    private static Matrix4f savedProjection = projection;
    private static VertexSorting savedSorting = sorting;
    private static Supplier<ShaderInstance> shader;

    private RenderSystem() {
    }

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() { depthTest = true; }

    public static void disableDepthTest() { depthTest = false; }

    public static void depthMask(boolean flag) { depthMask = flag; }

    public static void enableCull() { cull = true; }

    public static void disableCull() { cull = false; }

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }

    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting vertexSorting) {
        projection = new Matrix4f(matrix);
        sorting = vertexSorting;
    }

    public static void backupProjectionMatrix() {
        savedProjection = projection;
        savedSorting = sorting;
    }

    public static void restoreProjectionMatrix() {
        projection = savedProjection;
        sorting = savedSorting;
    }
}
