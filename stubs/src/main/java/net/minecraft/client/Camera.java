// Stand-in for Minecraft's net.minecraft.client.Camera, written from this mod's calls.
package net.minecraft.client;

// The view the frame is rendered from, in degrees.
public class Camera {
    private float yRot;
    private float xRot;

    public void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_90590_() {
        return yRot;
    }

    public float m_90589_() {
        return xRot;
    }
}
