// Stand-in for Mojang's com.mojang.blaze3d.vertex.BufferBuilder, written from this mod's calls.
package com.mojang.blaze3d.vertex;

// Builds one vertex at a time; each ended vertex goes to the VertexRecorder.
public class BufferBuilder implements VertexConsumer {
    private double x, y, z;
    private int red = 255, green = 255, blue = 255, alpha = 255;
    private float u, v;

    /**
     * Mode and format are ignored here; Minecraft's builder throws when begin is called while it
     * is already building.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_5752_() {
        VertexRecorder.record(new VertexRecorder.Vertex(x, y, z, red, green, blue, alpha, u, v));
        red = green = blue = alpha = 255;
        u = v = 0.0F;
        return this;
    }
}
