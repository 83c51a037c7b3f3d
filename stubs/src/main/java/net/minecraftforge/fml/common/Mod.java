// Stand-in for Forge's net.minecraftforge.fml.common.Mod, written from this mod's calls.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.minecraftforge.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    // The mod id, as in mods.toml.
    String value();

    // The loader registers the class's static @SubscribeEvent methods on the named bus (sides are not checked).
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        String modid() default "";

        Bus bus() default Bus.FORGE;

        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        enum Bus {
            // The game bus, MinecraftForge.EVENT_BUS.
            FORGE,
            // The mod's own bus, FMLJavaModLoadingContext.get().getModEventBus().
            MOD
        }
    }
}
