// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer, written from this mod's calls.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_5752_();

    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return m_6122_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return m_5483_(v.x, v.y, v.z);
    }

    // Overlay, light and normal are accepted and not kept.
    default VertexConsumer m_86008_(int packedOverlay) { return this; }

    default VertexConsumer m_85969_(int packedLight) { return this; }

    /**
     * The matrix goes unused; Minecraft transforms the normal by it and passes it on.
     */
    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) { return this; }
}
