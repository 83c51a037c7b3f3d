package com.cyletec.mod.util;

import com.cyletec.mod.entity.AnomalyArchitectEntity;
import com.cyletec.mod.entity.CrawlerEntity;
import com.cyletec.mod.entity.IntruderEntity;
import com.cyletec.mod.entity.ModEntities;
import com.cyletec.mod.entity.TheGirlEntity;
import com.cyletec.mod.entity.WatcherEntity;
import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;
import com.cyletec.mod.worldgen.ModDimensions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side director that runs once per second from a per-level tick. All per-player state lives
 * in static maps keyed by UUID, so it is shared across levels and lost on restart.
 */
public class DeletedDirector {

    private static final Random RANDOM = new Random();

    private static final Set<UUID> VISITED_MEADOW = new HashSet<>();
    private static final Set<UUID> VISITED_ROOFTOPS = new HashSet<>();
    private static final Map<UUID, Integer> PARANOIA_LEVELS = new HashMap<>();
    private static final Map<UUID, Integer> STALKER_COOLDOWNS = new HashMap<>();
    private static final Map<UUID, Integer> LIMINAL_STAY_SECONDS = new HashMap<>();
    
    /**
     * Counts game ticks: onServerTick is called for every level each tick, and this advances on
     * the overworld's call, the first of them, so every level passes the gates on the same tick.
     */
    private static int globalTick = 0;
    /**
     * Starts at -1 so the first pass on day 0 that finds players counts as a new day and rolls
     * the daily spawn chance.
     */
    private static long lastCheckedDay = -1;

    public static int getParanoia(UUID playerUUID) {
        return PARANOIA_LEVELS.getOrDefault(playerUUID, 0);
    }

    public static void setParanoia(UUID playerUUID, int amount) {
        // Clamps to 0..100. For example, setParanoia(u, 130) stores 100 and setParanoia(u, -5)
        // stores 0.
        PARANOIA_LEVELS.put(playerUUID, Math.max(0, Math.min(100, amount)));
    }

    public static void onServerTick(ServerLevel level) {
        if (level.m_46472_().equals(Level.f_46428_)) globalTick++;
        // Everything below runs on every 20th tick, so the per-second chances and counters assume
        // this gate.
        if (globalTick % 20 != 0) return; // Runs once per second

        // 1. TheGirl Director Check (probability-based)
        long currentDay = level.m_46468_() / 24000L;
        // The daily roll takes precedence. On the pass where a new day starts, the 3-minute check
        // is skipped even if globalTick is also a multiple of 3600. A level with no players leaves
        // the new day to the next level that has some.
        if (currentDay > lastCheckedDay && !level.m_6907_().isEmpty()) {
            lastCheckedDay = currentDay;
            // 50% chance a day that TheGirl appears.
            // The isEmpty check above is required because nextInt throws on a bound of 0.
            if (RANDOM.nextFloat() < 0.50f) {
                ServerPlayer randomTarget = level.m_6907_().get(RANDOM.nextInt(level.m_6907_().size()));
                spawnTheGirl(randomTarget);
            }
        } else if (globalTick % 3600 == 0) { // Checks every 3 min
            if (!level.m_6907_().isEmpty() && RANDOM.nextFloat() < 0.20f) {
                ServerPlayer randomTarget = level.m_6907_().get(RANDOM.nextInt(level.m_6907_().size()));
                spawnTheGirl(randomTarget);
            }
        }

        // 2. Proximity Player Auditor
        for (ServerPlayer player : level.m_6907_()) {
            Level playerLevel = player.m_9236_();
            boolean isMeadow = playerLevel.m_46472_().equals(ModDimensions.FRACTURED_MEADOW_LEVEL);
            boolean isRooftops = playerLevel.m_46472_().equals(ModDimensions.ROOFTOPS_LEVEL);
            boolean isLiminal = playerLevel.m_46472_().equals(ModDimensions.LIMINAL_HALLWAYS_LEVEL);

            // --- VOID SAVE CHECK: Rescue players falling into void ---
            if (player.m_20186_() < 35.0) {
                // The void rescue applies only in the two sky dimensions. Below y 35 anywhere
                // else, nothing is done here.
                if (isMeadow || isRooftops) {
                    VoidRescueHandler.performRescue(player, isMeadow);
                }
            }

            UUID uuid = player.m_20148_();

            // --- LIMINAL JUMPSCARE TIMER (MINUTE 1) ---
            if (isLiminal) {
                // Counts seconds spent continuously in the liminal dimension. The entry is removed
                // as soon as the player is seen in any other dimension.
                int staySec = LIMINAL_STAY_SECONDS.getOrDefault(uuid, 0) + 1;
                LIMINAL_STAY_SECONDS.put(uuid, staySec);

                if (staySec >= 60) { // Reached 1 minute!
                    // Resets before rolling, so each full minute gives exactly one roll whatever
                    // the outcome.
                    LIMINAL_STAY_SECONDS.put(uuid, 0); // Reset the timer

                    float jumpscareRoll = RANDOM.nextFloat();
                    // One roll per minute decides the outcome: under 0.1 (10%) teleports the
                    // player out, otherwise an ambient sound plays.
                    if (jumpscareRoll < 0.1f) {
                        // 10% chance: No-Clip escape into the Overworld
                        player.m_284548_().m_5594_(null, player.m_20183_(), ModSounds.BACKROOMS_NOCLIP_ESCAPE.get(), SoundSource.PLAYERS, 2.0f, 1.0f);
                        DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));
                        DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));
                        player.m_213846_(Component.m_237113_("§8[NO-CLIP] §7Reality buckles beneath your feet... You slipped through the geometry."));
                        
                        // Spawn safe in Overworld
                        BlockPos respawn = player.m_8961_();
                        // Falls back to the overworld shared spawn when the player has no personal
                        // respawn position in the overworld.
                        if (respawn == null || !player.m_8963_().equals(Level.f_46428_)) {
                            respawn = player.m_284548_().m_7654_().m_129783_().m_220360_();
                        }
                        // Targets one block above the respawn position so the player does not land
                        // inside the block.
                        TeleportHelper.teleportPlayerToDimension(player, Level.f_46428_, respawn.m_7494_());
                        // Skips visit, paranoia and stalker handling for this player this pass
                        // because they have just left the dimension.
                        continue;
                    } else {
                        // Random ambient sound (Bulb drop or Echoing alarm)
                        if (RANDOM.nextBoolean()) {
                            // Offsets are in -15..14 on X and Z, while the alarm below uses
                            // -20..19, so sounds land around the player, not on them.
                            player.m_284548_().m_5594_(null, player.m_20183_().m_7918_(RANDOM.nextInt(30) - 15, 0, RANDOM.nextInt(30) - 15), ModSounds.BACKROOMS_BULB_DROP.get(), SoundSource.AMBIENT, 1.2f, 0.9f);
                        } else {
                            player.m_284548_().m_5594_(null, player.m_20183_().m_7918_(RANDOM.nextInt(40) - 20, 0, RANDOM.nextInt(40) - 20), ModSounds.BACKROOMS_ECHOING_ALARM.get(), SoundSource.AMBIENT, 0.8f, 0.8f);
                        }
                    }
                }
            } else {
                LIMINAL_STAY_SECONDS.remove(uuid); // Reset the timer on leaving
            }

            // First visit per UUID per server run. The sets are never cleared and are not saved,
            // so the clue and message repeat after a restart.
            if (isMeadow && !VISITED_MEADOW.contains(uuid)) {
                VISITED_MEADOW.add(uuid);
                DeletedClueManager.writeMeadowClue(player.m_7755_().getString());
                player.m_213846_(Component.m_237113_("§8[Anomaly] §7Sector FRACTURED_MEADOW loaded. Look around with caution."));
            } else if (isRooftops && !VISITED_ROOFTOPS.contains(uuid)) {
                VISITED_ROOFTOPS.add(uuid);
                DeletedClueManager.writeRooftopsClue(player.m_7755_().getString());
                player.m_213846_(Component.m_237113_("§c[Anomaly] §4ROOFTOPS reached. The Glitch Core pulses above."));
                
                // Spawn the Anomaly Architect if it is missing from the central area
                AABB apexBox = new AABB(-25, 70, -25, 25, 110, 25);
                // Spawns the architect only if none is in the central box. The check runs only on
                // a player's first rooftops visit.
                if (level.m_45976_(AnomalyArchitectEntity.class, apexBox).isEmpty()) {
                    ModEntities.ANOMALY_ARCHITECT.get().m_262496_(level, new BlockPos(7, 87, 7), MobSpawnType.EVENT);
                }
            }

            // 3. Paranoia Simulation
            int currentParanoia = getParanoia(uuid);
            if (isMeadow || isRooftops || isLiminal) {
                // The gate below 100 and the setParanoia clamp together keep the value at or below
                // 100. Since this block only runs every 20th tick, globalTick % 100 fires every
                // 100 ticks, +2 each time.
                if (currentParanoia < 100 && globalTick % 100 == 0) {
                    currentParanoia += 2; // Rises in the corrupted zones
                    setParanoia(uuid, currentParanoia);
                }
            } else {
                // Decays by 1 every 160 ticks outside the corrupted dimensions. It takes far
                // longer to fall than to rise.
                if (currentParanoia > 0 && globalTick % 160 == 0) {
                    currentParanoia = Math.max(0, currentParanoia - 1);
                    setParanoia(uuid, currentParanoia);
                }
            }

            // --- PARANOIA HALLUCINATIONS ---
            // If paranoia > 25, hallucinations can trigger.
            if (currentParanoia > 25) {
                // 8% chance per second to have a hallucination
                if (RANDOM.nextFloat() < 0.08f) {
                    // Passes the paranoia value already updated this second. Each roll inside has
                    // its own higher threshold.
                    triggerParanoiaHallucination(player, currentParanoia);
                }
            }

            // 4. Stalker dynamic spawning logic
            int cd = STALKER_COOLDOWNS.getOrDefault(uuid, 0);
            // While the cooldown is running, the rest of the loop body is skipped for this player,
            // so the cooldown also gates nothing else after it.
            if (cd > 0) {
                STALKER_COOLDOWNS.put(uuid, cd - 1);
                continue;
            }

            // Reset the cooldown to between 8 and 12 seconds
            STALKER_COOLDOWNS.put(uuid, 8 + RANDOM.nextInt(5));

            // Attack chances:
            // - Meadow/Rooftops: guaranteed, 100%
            // - Other dimensions: guaranteed if paranoia > 20, else 40%
            if (isMeadow || isRooftops) {
                // Spawning still depends on checkAndSpawnStalker's own limits: the entity cap and
                // valid ground.
                checkAndSpawnStalker(player);
            } else {
                if (currentParanoia > 20 || RANDOM.nextFloat() < 0.40f) {
                    checkAndSpawnStalker(player);
                }
            }
        }
    }

    /**
     * Picks one of eight outcomes evenly. When a branch's paranoia threshold is not met, control
     * falls through to the final else, so low paranoia mostly yields the camera-shake packet.
     */
    private static void triggerParanoiaHallucination(ServerPlayer player, int paranoia) {
        ServerLevel level = player.m_284548_();
        // At paranoia 26, only rolls 0 and 4 play a sound. Rolls 1, 2, 3, 5, 6 and 7 all send the
        // visual packet.
        int roll = RANDOM.nextInt(8);

        if (roll == 0) {
            // 1. Footstep behind the player
            Vec3 back = player.m_20154_().m_82548_().m_82490_(2.5);
            // Takes the look vector reversed and scaled by 2.5 to place the sound about two blocks
            // behind the player. The int cast truncates toward zero.
            BlockPos footPos = player.m_20183_().m_7918_((int) back.f_82479_, 0, (int) back.f_82481_);
            level.m_5594_(null, footPos, SoundEvents.f_12638_, SoundSource.PLAYERS, 1.4f, 0.8f);
        } else if (roll == 1 && paranoia > 30) {
            // 2. "Horror Music Ambience" style noise
            SoundEvent[] scaries = {SoundEvents.f_11837_, SoundEvents.f_11983_, SoundEvents.f_11749_, SoundEvents.f_12286_};
            level.m_5594_(null, player.m_20183_().m_7494_(), scaries[RANDOM.nextInt(scaries.length)], SoundSource.AMBIENT, 1.0f, 0.8f);
        } else if (roll == 2 && paranoia > 40) {
            // 3. Lovecraftian whisper (Don't look, He sees, Stay, counting)
            int voiceChoice = RANDOM.nextInt(4);
            if (voiceChoice == 0) {
                level.m_5594_(null, player.m_20183_(), ModSounds.VOICE_WHISPER_DONT_LOOK.get(), SoundSource.PLAYERS, 2.0f, 1.0f);
            } else if (voiceChoice == 1) {
                level.m_5594_(null, player.m_20183_(), ModSounds.VOICE_WHISPER_HE_SEES.get(), SoundSource.PLAYERS, 2.0f, 1.0f);
            } else if (voiceChoice == 2) {
                level.m_5594_(null, player.m_20183_(), ModSounds.VOICE_WHISPER_STAY.get(), SoundSource.PLAYERS, 2.0f, 1.0f);
            } else {
                level.m_5594_(null, player.m_20183_(), ModSounds.VOICE_CHILD_COUNT.get(), SoundSource.PLAYERS, 2.0f, 1.0f);
            }
        } else if (roll == 3 && paranoia > 50) {
            // 4. Flash of static glitch screen
            DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH));
            level.m_5594_(null, player.m_20183_(), ModSounds.GLITCH_STATIC.get(), SoundSource.PLAYERS, 0.8f, 1.2f);
        } else if (roll == 4 && paranoia > 25) {
            // 5. Loud sound above the head
            BlockPos headPos = player.m_20183_().m_7494_();
            level.m_5594_(null, headPos, SoundEvents.f_12599_, SoundSource.BLOCKS, 1.8f, 0.9f);
        } else if (roll == 5 && paranoia > 35) {
            // 6. Fake console message in chat
            String[] fakeLogs = {
                "§4[FATAL ERROR] java.lang.NullPointerException: Sector '0' was marked for deletion.",
                "§c[SYSTEM WATCHDOG] Anomaly observer attached to player thread ID " + player.m_19879_(),
                "§4[CRITICAL_DESYNC] Corrupted entities cannot be unmounted. Do not look outside.",
                "§8[net.minecraft.world.level] Warning: An erased player profile is attempting to reconnect."
            };
            player.m_213846_(Component.m_237113_(fakeLogs[RANDOM.nextInt(fakeLogs.length)]));
            
            // Quiet alert sound
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11668_, SoundSource.AMBIENT, 0.4f, 0.5f);
        } else if (roll == 6 && paranoia > 55) {
            // 7. Fast heartbeat
            level.m_5594_(null, player.m_20183_(), ModSounds.HEARTBEAT_FAST.get(), SoundSource.PLAYERS, 1.6f, 1.0f);
        } else {
            // 8. Visual effect sent by packet
            DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE));
        }
    }

    /**
     * Places at most one stalker 18 to 30 blocks from the player. It does nothing when three or
     * more counted stalkers are already within 35 blocks.
     */
    private static void checkAndSpawnStalker(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        AABB searchBox = player.m_20191_().m_82400_(35.0);
        
        // Only Watcher, Intruder and Crawler count toward the cap. Starers spawned on rooftops are
        // not counted, so they can exceed 3.
        int existingCount = level.m_45976_(WatcherEntity.class, searchBox).size()
                + level.m_45976_(IntruderEntity.class, searchBox).size()
                + level.m_45976_(CrawlerEntity.class, searchBox).size();
        
        if (existingCount >= 3) return;

        double angle = RANDOM.nextDouble() * Math.PI * 2.0;
        double distance = 18.0 + RANDOM.nextDouble() * 12.0;
        // The int cast truncates toward zero, so the point is not floored for negative
        // coordinates.
        int spawnX = (int) (player.m_20185_() + Math.cos(angle) * distance);
        int spawnZ = (int) (player.m_20189_() + Math.sin(angle) * distance);

        int spawnY;
        boolean isMeadow = player.m_9236_().m_46472_().equals(ModDimensions.FRACTURED_MEADOW_LEVEL);
        boolean isRooftops = player.m_9236_().m_46472_().equals(ModDimensions.ROOFTOPS_LEVEL);

        if (isMeadow) {
            // Align spawn X so that X % 6 == 1
            int modX = Math.floorMod(spawnX, 6);
            if (modX != 1) {
                // Snaps X to the nearest lower value with X mod 6 == 1. floorMod keeps this right
                // for negatives, for example -4 becomes -5.
                spawnX = spawnX - modX + 1;
            }
            spawnY = 65;
        } else if (isRooftops) {
            // Snaps to block 7 of the chunk on both axes. The height formula below must match the
            // one in spawnTheGirl to land on a roof.
            int chunkX = spawnX >> 4;
            int chunkZ = spawnZ >> 4;
            spawnX = (chunkX << 4) + 7;
            spawnZ = (chunkZ << 4) + 7;

            long seed = chunkX * 341873128712L ^ chunkZ * 132897987541L;
            // Gives a value in 0..34, so roofs are at y 55 to 89, plus 1 gives a spawn Y of 56
            // to 90. Chunk 0,0 is fixed at 85, giving a spawn Y of 86.
            int hash = (int) Math.abs(seed % 35);
            int buildingHeight;
            if (chunkX == 0 && chunkZ == 0) {
                buildingHeight = 85;
            } else {
                buildingHeight = 55 + hash;
            }
            spawnY = buildingHeight + 1;
        } else {
            spawnY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnX, spawnZ);
        }

        BlockPos spawnPos = new BlockPos(spawnX, spawnY, spawnZ);
        BlockState ground = level.m_8055_(spawnPos.m_7495_());
        // Requires a non-air block below with a solid face under the spawn position.
        if (ground.m_60795_() || !ground.m_280555_()) return;
        // Needs two free blocks, feet and head. spawnTheGirl does not make this check.
        if (!level.m_46859_(spawnPos) || !level.m_46859_(spawnPos.m_7494_())) return;

        // Pick the monster type! Rooftops are specialized: Starers AND Intruders/Crawlers!
        int monsterChoice = RANDOM.nextInt(5);
        if (monsterChoice == 0) {
            ModEntities.INTRUDER.get().m_262496_(level, spawnPos, MobSpawnType.EVENT);
        } else if (monsterChoice == 1) {
            ModEntities.CRAWLER.get().m_262496_(level, spawnPos, MobSpawnType.EVENT);
        } else {
            if (isRooftops) {
                ModEntities.STARER.get().m_262496_(level, spawnPos, MobSpawnType.EVENT);
            } else {
                ModEntities.WATCHER.get().m_262496_(level, spawnPos, MobSpawnType.EVENT);
            }
        }
    }

    /**
     * Public entry point. It does nothing if a TheGirl is already within 70 blocks or if the
     * chosen ground is air or not solid.
     */
    public static void spawnTheGirl(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        
        // Don't spawn her if there is already one within 70 blocks
        AABB nearby = player.m_20191_().m_82400_(70.0);
        if (!level.m_45976_(TheGirlEntity.class, nearby).isEmpty()) return;

        // Adds 90 degrees to convert the entity yaw to the cos and sin angle convention used for X
        // and Z below.
        double playerYawRad = Math.toRadians(player.m_146908_() + 90.0f);
        // Place her in a 120° cone in front of the player, 32-48 blocks away
        double angleOffset = (RANDOM.nextDouble() - 0.5) * Math.toRadians(120.0);
        double angle = playerYawRad + angleOffset;
        
        double dist = 32.0 + RANDOM.nextDouble() * 16.0;
        int sx = (int) (player.m_20185_() + Math.cos(angle) * dist);
        int sz = (int) (player.m_20189_() + Math.sin(angle) * dist);

        int sy;
        boolean isMeadow = level.m_46472_().equals(ModDimensions.FRACTURED_MEADOW_LEVEL);
        boolean isRooftops = level.m_46472_().equals(ModDimensions.ROOFTOPS_LEVEL);
        
        if (isMeadow) {
            // Uses the same column alignment and roof formula as checkAndSpawnStalker. Changes
            // must be kept in step in both places.
            int modX = Math.floorMod(sx, 6);
            if (modX != 1) {
                sx = sx - modX + 1;
            }
            sy = 65;
        } else if (isRooftops) {
            int chunkX = sx >> 4;
            int chunkZ = sz >> 4;
            sx = (chunkX << 4) + 7;
            sz = (chunkZ << 4) + 7;
            
            long seed = chunkX * 341873128712L ^ chunkZ * 132897987541L;
            int hash = (int) Math.abs(seed % 35);
            int buildingHeight;
            if (chunkX == 0 && chunkZ == 0) {
                buildingHeight = 85;
            } else {
                buildingHeight = 55 + hash;
            }
            sy = buildingHeight + 1;
        } else {
            sy = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, sx, sz);
        }
        
        BlockPos targetPos = new BlockPos(sx, sy, sz);
        BlockState ground = level.m_8055_(targetPos.m_7495_());
        if (ground.m_60795_() || !ground.m_280555_()) return;

        // Spawning TheGirl
        ModEntities.THEGIRL.get().m_262496_(level, targetPos, MobSpawnType.EVENT);
        
        // Loud sounds around the spawn point
        level.m_5594_(null, targetPos, ModSounds.VOICE_CHILD_COUNT.get(), SoundSource.HOSTILE, 2.0f, 1.0f);
        level.m_5594_(null, targetPos, ModSounds.AMBIENT_WHISPER.get(), SoundSource.HOSTILE, 1.0f, 0.4f);
    }
}
