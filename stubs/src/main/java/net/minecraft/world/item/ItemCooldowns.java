// Stand-in for Minecraft's net.minecraft.world.item.ItemCooldowns, written from this mod's calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public void m_41524_(Item item, int ticks) {
        remaining.put(item, ticks);
    }

    public boolean isOnCooldown(Item item) {
        return remaining.getOrDefault(item, 0) > 0;
    }

    // Host: the client's copy takes the server's cooldowns, as the game sends them to the client.
    public void copyFrom(ItemCooldowns other) {
        remaining.clear();
        remaining.putAll(other.remaining);
    }

    // Called once per game tick by the player's owner.
    public void tick() {
        remaining.replaceAll((item, t) -> t - 1);
        remaining.values().removeIf(t -> t <= 0);
    }
}
