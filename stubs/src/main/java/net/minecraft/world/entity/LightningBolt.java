// Stand-in for Minecraft's net.minecraft.world.entity.LightningBolt, written from this mod's calls.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

// Host: a strike that thunders on its first tick and is gone after its second.
public class LightningBolt extends Entity {
    private static final SoundEvent THUNDER = SoundEvent.m_262824_(new ResourceLocation("minecraft", "lightning_bolt.thunder"));

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * This bolt sets no fire and hurts no one, unlike Minecraft's.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ == 1) {
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), THUNDER, SoundSource.AMBIENT, 10000.0F, 1.0F);
        } else if (f_19797_ >= 2) {
            m_146870_();
        }
    }
}
