// Stand-in for Minecraft's net.minecraft.client.KeyMapping, written from this mod's calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private int clickCount;

    /**
     * Ignores type, key code and category, which vanilla keeps.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        ALL.put(name, this);
    }

    public static KeyMapping byName(String name) {
        return ALL.get(name);
    }

    public String getName() {
        return name;
    }

    // One press of the key, counted until the mod consumes it.
    public void click() {
        clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
