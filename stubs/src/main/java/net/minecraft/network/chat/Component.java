// Stand-in for Minecraft's net.minecraft.network.chat.Component, written from this mod's calls.
package net.minecraft.network.chat;

public interface Component {
    // The plain text, formatting codes included.
    String getString();

    static MutableComponent m_237113_(String text) {
        return MutableComponent.literal(text);
    }

    static MutableComponent m_237115_(String key) {
        return MutableComponent.translatable(key);
    }
}
