// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent, written from this mod's calls.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class MutableComponent implements Component {
    // The language table the host loads from the mod's lang file.
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final String key;
    private final Object[] args;

    private MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    // A translatable shows its text from the language table (its arguments filled in), or its key.
    @Override
    public String getString() {
        return key == null ? text : translate();
    }

    private String translate() {
        String format = LANGUAGE.get(key);
        if (format == null) {
            return key;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        // A bad format throws here; Minecraft shows the raw format text instead.
        return String.format(format, shown);
    }
}
