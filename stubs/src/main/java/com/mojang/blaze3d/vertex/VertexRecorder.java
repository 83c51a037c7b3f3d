// Stand-in host helper (no Minecraft class): keeps every vertex ended in a frame, for the console's frame report.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

public final class VertexRecorder {
    public record Vertex(double x, double y, double z, int red, int green, int blue, int alpha, float u, float v) {
    }

    private static final List<Vertex> VERTICES = new ArrayList<>();
    private static final List<ResourceLocation> TEXTURES = new ArrayList<>();
    private static final BufferBuilder ENTITY_BUFFER = new BufferBuilder();

    private VertexRecorder() {
    }

    public static void clear() {
        VERTICES.clear();
        TEXTURES.clear();
    }

    static void record(Vertex vertex) {
        VERTICES.add(vertex);
    }

    public static int count() { return VERTICES.size(); }

    public static List<Vertex> vertices() { return Collections.unmodifiableList(VERTICES); }

    public static List<ResourceLocation> textures() { return Collections.unmodifiableList(TEXTURES); }

    // A buffer source for entity renderers: notes each render type's texture and records into one builder.
    public static MultiBufferSource bufferSource() {
        return renderType -> {
            if (renderType.texture() != null) TEXTURES.add(renderType.texture());
            return ENTITY_BUFFER;
        };
    }
}
