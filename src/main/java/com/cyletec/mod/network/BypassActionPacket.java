/*
 * Runs a timed password hack against a GLITCH_CORE block. The client asks to start, and the server
 * checks the core and records a HackSession in ACTIVE_SESSIONS keyed by player UUID, then replies
 * with the session state. Submitted passwords are compared with the sector key from
 * DeletedClueManager. A match removes the core, drops a Core Shard and removes nearby Architects;
 * three wrong entries, a client-reported timeout or onServerTick draining the rooftops countdown
 * all end in triggerApocalypseAwakening. The same packet type carries results back to the client,
 * where they go to BypassClientHooks.
 */
package com.cyletec.mod.network;

import com.cyletec.mod.block.ModBlocks;
import com.cyletec.mod.client.BypassClientHooks;
import com.cyletec.mod.entity.AnomalyArchitectEntity;
import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.util.DeletedClueManager;
import com.cyletec.mod.util.DoomsdayClock;
import com.cyletec.mod.util.ModSounds;
import com.cyletec.mod.worldgen.ModDimensions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server/client dual-purpose packet that handles terminal interactions,
 * password verification, and the rooftops dimension escape timer.
 */
public class BypassActionPacket {

    /**
     * Codes 1 to 3 are acted on in handleServer, and codes 4 to 7 are the ones the server sends
     * back. On the client every code is passed unchanged to BypassClientHooks.
     */
    public static final int ACTION_START_HACK = 1;
    public static final int ACTION_SUBMIT_PASSWORD = 2;
    public static final int ACTION_TIMEOUT_FAIL = 3;
    public static final int ACTION_SYNC_SESSION = 4;
    public static final int ACTION_RESULT_SUCCESS = 5;
    public static final int ACTION_RESULT_WRONG_PW = 6;
    public static final int ACTION_RESULT_APOCALYPSE = 7;

    public static final int TOTAL_COUNTDOWN_TICKS = 900; // 45 seconds escape timer
    /**
     * Each wrong password costs one attempt. With 3, the third wrong entry brings the count to 0
     * and fails the session instead of sending ACTION_RESULT_WRONG_PW.
     */
    public static final int MAX_ATTEMPTS = 3;
    /** The tablet finds a core up to 12 blocks off on each axis, so no farther than this. */
    private static final double MAX_CORE_DISTANCE_SQR = 3 * 12 * 12;

    /**
     * On the server only action, password and corePos are read from an incoming packet.
     * remainingTicks and attemptsRemaining matter only to the client hook.
     */
    private final int action;
    private final String password;
    private final BlockPos corePos;
    private final int remainingTicks;
    private final int attemptsRemaining;

    /**
     * Shared generator for the random lightning offsets around the core.
     */
    private static final Random RANDOM = new Random();

    /**
     * Per-player state, changed in place. Failure sets active to false and failed to true
     * together, so a session stored in the map is either running or failed. A successful session
     * is removed from the map rather than marked.
     */
    public static class HackSession {
        public final BlockPos corePos;
        public int remainingTicks;
        public int attemptsRemaining;
        public boolean active;
        public boolean failed;

        public HackSession(BlockPos corePos) {
            this.corePos = corePos;
            this.remainingTicks = TOTAL_COUNTDOWN_TICKS;
            this.attemptsRemaining = MAX_ATTEMPTS;
            this.active = true;
            this.failed = false;
        }
    }

    /**
     * A ConcurrentHashMap lets onServerTick iterate while handleServer puts or removes entries.
     * Entries leave the map only on a correct password or when a recovered start clears a failed
     * session, so failed sessions stay until then.
     */
    public static final Map<UUID, HackSession> ACTIVE_SESSIONS = new ConcurrentHashMap<>();

    /**
     * Null password and corePos are replaced so that toBytes always has values to write.
     */
    public BypassActionPacket(int action, String password, BlockPos corePos, int remainingTicks, int attemptsRemaining) {
        this.action = action;
        this.password = password != null ? password : "";
        this.corePos = corePos != null ? corePos : BlockPos.f_121853_;
        this.remainingTicks = remainingTicks;
        this.attemptsRemaining = attemptsRemaining;
    }

    /**
     * Reads the fields in the same order toBytes writes them, with the same 64 limit on the
     * password. A change to one side needs the same change on the other.
     */
    public BypassActionPacket(FriendlyByteBuf buf) {
        this.action = buf.readInt();
        this.password = buf.m_130136_(64);
        this.corePos = buf.m_130135_();
        this.remainingTicks = buf.readInt();
        this.attemptsRemaining = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(action);
        buf.m_130072_(password, 64);
        buf.m_130064_(corePos);
        buf.writeInt(remainingTicks);
        buf.writeInt(attemptsRemaining);
    }

    /**
     * The work is queued so that session and world access run on the main thread. The reception
     * side chooses between the server logic, which needs a sender, and the client hook.
     * DistExecutor keeps the client class from running on a dedicated server.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (ctx.get().getDirection().getReceptionSide().isServer()) {
                ServerPlayer player = ctx.get().getSender();
                if (player != null) {
                    handleServer(player, action, password, corePos);
                }
            } else {
                // Client-side dispatcher
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    BypassClientHooks.handleBypassResult(action, remainingTicks, attemptsRemaining));
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Called every server tick for the given level; counts down sessions of
     * players who are in the rooftops dimension.
     */
    public static void onServerTick(ServerLevel level) {
        // Returns early so the per-level tick costs nothing while no hack is running.
        if (ACTIVE_SESSIONS.isEmpty()) return;

        Iterator<Map.Entry<UUID, HackSession>> it = ACTIVE_SESSIONS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, HackSession> entry = it.next();
            UUID playerUUID = entry.getKey();
            HackSession session = entry.getValue();

            // A player who is offline gives null, and that session is skipped. Its timer pauses
            // rather than expiring.
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(playerUUID);

            // The countdown runs only while the player is in this level and this level is the
            // rooftops dimension. Calls for other levels do nothing, and leaving the rooftops
            // freezes the timer.
            if (session.active && !session.failed && player != null && player.m_284548_() == level
                    && level.m_46472_().equals(ModDimensions.ROOFTOPS_LEVEL)) {
                // Starting from 900, the 900th counted tick reaches 0 and fires the apocalypse
                // once. Setting failed makes later ticks skip this session, which stays in the
                // map.
                session.remainingTicks--;

                if (session.remainingTicks <= 0) {
                    // TIMEOUT: Apocalypse happens
                    session.active = false;
                    session.failed = true;
                    triggerApocalypseAwakening(level, player, session.corePos);
                }
            }
        }
    }

    /**
     * corePos comes from the client. Only START_HACK uses it, and only after checking that it is
     * within the tablet's reach of the player and that a GLITCH_CORE block is there. The other
     * actions use the stored session position.
     */
    private static void handleServer(ServerPlayer player, int action, String enteredPw, BlockPos corePos) {
        ServerLevel level = player.m_284548_();
        UUID playerUUID = player.m_20148_();
        // The key is fetched for every action, although only SUBMIT_PASSWORD compares against it.
        String expectedKey = DeletedClueManager.getOrGenerateSectorKey();

        if (action == ACTION_START_HACK) {
            HackSession session = ACTIVE_SESSIONS.get(playerUUID);
            // A failed session is replaced only when DeletedClueManager reports a rooftops
            // recovery request. The penalties from the old failure around the old core are undone
            // before the new position is checked.
            if (session != null && session.failed && DeletedClueManager.isRooftopsRecoveryRequested()) {
                ACTIVE_SESSIONS.remove(playerUUID);
                resetRecoveredAttempt(level, player, session.corePos);
                session = null;
            }
            // A new session requires the client position to pass both checks. If either check
            // fails, no reply is sent, and any failed session cleared just above is already gone.
            if (session == null) {
                if (player.m_20183_().m_123331_(corePos) > MAX_CORE_DISTANCE_SQR
                        || !level.m_8055_(corePos).m_60713_(ModBlocks.GLITCH_CORE.get())) {
                    return;
                }
                // A new session starts with 900 ticks and 3 attempts.
                session = new HackSession(corePos);
                ACTIVE_SESSIONS.put(playerUUID, session);
            }
            // This is reached only with an old failed session and no recovery request, because a
            // new HackSession never starts failed.
            if (session.failed) {
                DeletedNetwork.sendToPlayer(player, new BypassActionPacket(ACTION_RESULT_APOCALYPSE, "", corePos, 0, 0));
                return;
            }
            // Sync back the complete session
            DeletedNetwork.sendToPlayer(player, new BypassActionPacket(
                    ACTION_SYNC_SESSION, "", session.corePos, session.remainingTicks, session.attemptsRemaining));

        } else if (action == ACTION_SUBMIT_PASSWORD) {
            HackSession session = ACTIVE_SESSIONS.get(playerUUID);
            // Submissions after success (session removed) or after failure are ignored, with no
            // reply.
            if (session == null || !session.active || session.failed) return;
            // The session keeps the core position it was started on
            corePos = session.corePos;

            // Clean formatting
            String cleanEntered = enteredPw.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
            // Both strings keep only ASCII letters and digits and are then uppercased. For
            // example, an entry of "ab-12 c" matches a key of "AB12C".
            String cleanExpected = expectedKey.replaceAll("[^A-Za-z0-9]", "").toUpperCase();

            if (cleanEntered.equals(cleanExpected)) {
                // SUCCESS!
                session.active = false;
                // The session is removed before the rewards so that a repeated submit finds no
                // session and cannot spawn a second shard.
                ACTIVE_SESSIONS.remove(playerUUID);

                // 1. Delete core block
                if (level.m_8055_(corePos).m_60713_(ModBlocks.GLITCH_CORE.get())) {
                    level.m_46961_(corePos, false);
                }

                // 2. Spawn Core Shard item (return key)
                ItemEntity shard = new ItemEntity(level, corePos.m_123341_() + 0.5, corePos.m_123342_() + 0.5, corePos.m_123343_() + 0.5, new ItemStack(ModItems.CORE_SHARD.get()));
                level.m_7967_(shard);

                // 3. Vanish all Anomaly Architects in range
                AABB searchArea = new AABB(corePos).m_82400_(95.0D);
                List<AnomalyArchitectEntity> architects = level.m_45976_(AnomalyArchitectEntity.class, searchArea);
                for (AnomalyArchitectEntity architect : architects) {
                    architect.m_146870_();
                }

                // 4. Play epic shatter sounds
                level.m_5594_(null, corePos, ModSounds.CORE_SHATTER.get(), SoundSource.BLOCKS, 2.5f, 0.8f);
                level.m_5594_(null, player.m_20183_(), ModSounds.VOICE_ARCHITECT_FALL.get(), SoundSource.HOSTILE, 2.5f, 1.0f);

                // 5. Visual effects and terminal messages
                DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));
                DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));
                player.m_213846_(Component.m_237113_("§a§l[TERMINAL] §fCore memory overwritten. Corrupted anomalies disintegrated."));
                player.m_213846_(Component.m_237113_("§d[ANOMALY PURGED] §5The Architect dissolved into static. Take the Core Shard to return."));
                DeletedClueManager.writeEndingClue(player.m_7755_().getString());
                DoomsdayClock.onCoreDestroyed(level.m_7654_());

                // 6. Send result packet
                DeletedNetwork.sendToPlayer(player, new BypassActionPacket(ACTION_RESULT_SUCCESS, "", corePos, 0, 0));

            } else {
                // FAILED
                session.attemptsRemaining--;
                // Trace from 3 attempts: the first miss leaves 2 and the second leaves 1, each
                // with a WRONG_PW reply. The third miss reaches 0 and triggers the apocalypse.
                if (session.attemptsRemaining > 0) {
                    // Wrong password
                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_12209_.get(), SoundSource.PLAYERS, 1.5f, 0.5f);
                    DeletedNetwork.sendToPlayer(player, new BypassActionPacket(
                            ACTION_RESULT_WRONG_PW, "", corePos, session.remainingTicks, session.attemptsRemaining));
                } else {
                    // No attempts left -> Instant failure
                    session.active = false;
                    session.failed = true;
                    // corePos was reassigned from the stored session above, so the client's
                    // position is not used here.
                    triggerApocalypseAwakening(level, player, corePos);
                }
            }
        } else if (action == ACTION_TIMEOUT_FAIL) {
            // Client-reported timeout. It fails a session that has not failed yet, without
            // checking the server timer.
            HackSession session = ACTIVE_SESSIONS.get(playerUUID);
            // A repeated report after failure returns here, so the apocalypse fires once per
            // session.
            if (session == null || session.failed) return;
            session.active = false;
            session.failed = true;
            triggerApocalypseAwakening(level, player, session.corePos);
        }
    }

    /**
     * This is the shared failure path. It does not touch the session, so callers set active and
     * failed first. The three player effects and the Architect targeting and effect it applies are
     * what resetRecoveredAttempt removes, so the two methods must change together.
     */
    private static void triggerApocalypseAwakening(ServerLevel level, ServerPlayer player, BlockPos corePos) {
        DeletedClueManager.markRooftopsAware();
        DeletedNetwork.sendToPlayer(player, new BypassActionPacket(ACTION_RESULT_APOCALYPSE, "", corePos, 0, 0));

        // Play deep ancient wake-up voice & sonic roars
        level.m_5594_(null, corePos, ModSounds.VOICE_ARCHITECT_WAKE.get(), SoundSource.HOSTILE, 3.0f, 0.9f);
        level.m_5594_(null, corePos, ModSounds.ARCHITECT_ROAR.get(), SoundSource.HOSTILE, 3.0f, 0.7f);

        // Spawn lightning bolts around the core
        for (int i = 0; i < 4; i++) {
            LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
            if (bolt != null) {
                // nextInt(16) - 8 gives offsets from -8 to 7 on x and z. Bolts therefore land in a
                // 16-block square around the core, at the core's height.
                bolt.m_6027_(corePos.m_123341_() + RANDOM.nextInt(16) - 8, corePos.m_123342_(), corePos.m_123343_() + RANDOM.nextInt(16) - 8);
                level.m_7967_(bolt);
            }
        }

        // Apocalypse hits the player with debilitating effects
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 120, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 140, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 2, false, false));

        // Trigger horrific visual, auditory ambushes
        DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));
        DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));
        player.m_213846_(Component.m_237113_("§4§l[CRITICAL BREACH] §cThe Architect has detected the unauthorized intrusion!"));
        player.m_213846_(Component.m_237113_("§4[PURGE PROTOCOL] §cReality begins collapsing around the central apex!"));

        // Set nearby Architects on the player and speed them up
        AABB searchArea = new AABB(corePos).m_82400_(95.0D);
        List<AnomalyArchitectEntity> architects = level.m_45976_(AnomalyArchitectEntity.class, searchArea);
        for (AnomalyArchitectEntity architect : architects) {
            architect.m_6710_(player);
            // The effect lasts 600 ticks (30 seconds) at amplifier 1.
            architect.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 1, false, false));
        }
    }

    /**
     * Undoes the failure penalties. It removes the three effects triggerApocalypseAwakening gave
     * the player. For Architects in the same 95-block box around the core, it clears their target
     * and the effect they were given.
     */
    private static void resetRecoveredAttempt(ServerLevel level, ServerPlayer player, BlockPos corePos) {
        player.m_21195_(MobEffects.f_19610_);
        player.m_21195_(MobEffects.f_19604_);
        player.m_21195_(MobEffects.f_19597_);

        AABB searchArea = new AABB(corePos).m_82400_(95.0D);
        for (AnomalyArchitectEntity architect : level.m_45976_(AnomalyArchitectEntity.class, searchArea)) {
            architect.m_6710_(null);
            architect.m_21195_(MobEffects.f_19596_);
        }
    }
}
