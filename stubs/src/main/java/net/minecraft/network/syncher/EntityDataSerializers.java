// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers, written from this mod's calls.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {};
}
