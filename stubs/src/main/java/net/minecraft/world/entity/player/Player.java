// Stand-in for Minecraft's net.minecraft.world.entity.player.Player, written from this mod's calls.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    // The UUID comes from the name, so the server player and its client mirror share it.
    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    @Override
    public ItemStack m_21205_() { return inventory.m_36056_(); }

    @Override
    public ItemStack m_21206_() { return inventory.f_35976_.get(0); }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else inventory.f_35976_.set(0, stack);
    }

    /**
     * Fixed in this stub; in Minecraft the eye height drops while crouching or swimming.
     */
    @Override
    public float m_20192_() { return 1.62F; }

    // Host: a player's tick also counts its item cooldowns down and ticks what it carries.
    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
        inventory.tick(this);
    }

    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

    // Drops the stack from eye height into the level (server side only).
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        // includeThrowerName is ignored here; Minecraft records the thrower, sets a pickup delay
        // and throws the item forward.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        if (!m_9236_().f_46443_) m_9236_().m_7967_(item);
        return item;
    }

    @Override
    protected SoundSource m_5720_() { return SoundSource.PLAYERS; }

    // A player's own sound leaves that player out: the server's level plays it to the others, the client's at once.
    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        m_9236_().m_6263_(this, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    // A dead player stays in the level until it respawns.
    @Override
    protected void m_6153_() {
        f_20919_++;
    }

    public enum BedSleepingProblem {
        OTHER_PROBLEM
    }
}
