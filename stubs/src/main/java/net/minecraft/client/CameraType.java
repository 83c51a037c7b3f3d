// Stand-in for Minecraft's net.minecraft.client.CameraType, written from this mod's calls.
package net.minecraft.client;

public enum CameraType {
    /**
     * Vanilla also has two third-person values.
     */
    FIRST_PERSON
}
