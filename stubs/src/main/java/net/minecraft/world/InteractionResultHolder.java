// Stand-in for Minecraft's net.minecraft.world.InteractionResultHolder, written from this mod's calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final T object;

    /**
     * The result argument is not stored here; Minecraft keeps it.
     */
    public InteractionResultHolder(InteractionResult result, T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(InteractionResult.m_19078_(clientSide), object);
    }

    public static <T> InteractionResultHolder<T> m_19098_(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }
}
