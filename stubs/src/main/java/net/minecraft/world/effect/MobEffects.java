// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects, written from this mod's calls.
package net.minecraft.world.effect;

/**
 * Effects here are plain, unregistered objects; Minecraft registers each in its effect registry.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed");
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19604_ = new MobEffect("nausea");
    public static final MobEffect f_19605_ = new MobEffect("regeneration");
    public static final MobEffect f_19606_ = new MobEffect("resistance");
    public static final MobEffect f_19610_ = new MobEffect("blindness");
    public static final MobEffect f_19611_ = new MobEffect("night_vision");
    public static final MobEffect f_19613_ = new MobEffect("weakness");
    public static final MobEffect f_19591_ = new MobEffect("slow_falling");
    public static final MobEffect f_216964_ = new MobEffect("darkness");
}
