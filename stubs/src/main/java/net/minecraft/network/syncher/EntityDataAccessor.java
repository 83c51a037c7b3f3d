// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor, written from this mod's calls.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
    }

    public int m_135015_() { return id; }
}
