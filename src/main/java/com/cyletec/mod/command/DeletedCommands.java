/*
 * Builds one Brigadier command tree, rooted at the literal "the_deleted", that lets a source
 * passing the root's requires check drive the mod's systems by hand: dimension teleports,
 * structure locating and building, entity spawns, paranoia and doomsday-clock edits, client horror
 * events, voice playback, clue writing and a full item kit. Each subcommand's executes lambda
 * either does its work inline or hands a fixed string or event id to one of four private helpers.
 * Those helpers branch on that value, wrap the work in try/catch, and return 1 on success or 0
 * after reporting the exception text. The class keeps no state of its own; every change lands in
 * the managers it calls, such as DoomsdayClock, DeletedDirector and TeleportHelper, and nothing is
 * reachable until register has been given the dispatcher.
 */
package com.cyletec.mod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.cyletec.mod.block.ModBlocks;
import com.cyletec.mod.entity.ModEntities;
import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.network.TriggerHorrorEventPacket;
import com.cyletec.mod.util.ChunkDeletionManager;
import com.cyletec.mod.util.DeletedClueManager;
import com.cyletec.mod.util.DeletedDirector;
import com.cyletec.mod.util.DoomsdayClock;
import com.cyletec.mod.util.EclipseManager;
import com.cyletec.mod.util.ModSounds;
import com.cyletec.mod.util.OverworldAnomalyDirector;
import com.cyletec.mod.util.TeleportHelper;
import com.cyletec.mod.worldgen.ModDimensions;
import com.cyletec.mod.worldgen.OverworldStructureManager;
import com.cyletec.mod.worldgen.StructureBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Holds no fields; every handler reads what it needs from the command context and from the player
 * who ran the command.
 */
public class DeletedCommands {

    /**
     * Registers the whole tree in a single dispatcher.register call, so every subcommand is a
     * child of the same root and shares its requires gate. Each leaf returns 1 when it finishes,
     * which Brigadier hands back as the command's result.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate sits on the root, so a source failing m_6761_(2) cannot reach any
        // subcommand below it, and any child added to this chain inherits that gate without
        // further code.
        dispatcher.register(Commands.m_82127_("the_deleted")
            .requires(source -> source.m_6761_(2))

            // Teleport Subcommands
            .then(Commands.m_82127_("tp")
                .then(Commands.m_82127_("meadow").executes(ctx -> teleport(ctx.getSource(), "meadow")))
                .then(Commands.m_82127_("rooftops").executes(ctx -> teleport(ctx.getSource(), "rooftops")))
                .then(Commands.m_82127_("hallways").executes(ctx -> teleport(ctx.getSource(), "hallways")))
                .then(Commands.m_82127_("flooded").executes(ctx -> teleport(ctx.getSource(), "flooded")))
                .then(Commands.m_82127_("overworld").executes(ctx -> teleport(ctx.getSource(), "overworld")))
            )

            // Structure & Dimension Location Teleportation
            .then(Commands.m_82127_("locate")
                .then(Commands.m_82127_("shack").executes(ctx -> {
                    // The inline handlers in this tree have no try/catch of their own, unlike the
                    // helpers at the bottom of the class. An exception from m_81375_ or from a
                    // manager call here therefore propagates out of executes to the dispatcher
                    // instead of being reported with a "Failed" message.
                    ServerPlayer player = ctx.getSource().m_81375_();
                    // The shack is looked up in the level reached through the server's m_129783_,
                    // not in the player's current level, so the result does not depend on which
                    // dimension the command is run from.
                    ServerLevel overworld = player.m_284548_().m_7654_().m_129783_();
                    // getOrGenerateShack returns the one position used both for the teleport and
                    // for the reply; whether it reuses or builds a shack is decided inside
                    // OverworldStructureManager.
                    BlockPos pos = OverworldStructureManager.getOrGenerateShack(overworld);
                    // The player lands at pos.m_7494_(), a position derived from the structure
                    // position rather than pos itself, while the reply still prints pos.
                    TeleportHelper.teleportPlayerToDimension(player, Level.f_46428_, pos.m_7494_());
                    // The text is built inside a supplier lambda, so the concatenation runs only
                    // if m_288197_ calls get(); pos is effectively final, which is what lets the
                    // lambda capture it.
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§d[The Deleted] Teleported to Overworld Abandoned Shack at " + pos.m_123344_()), true);
                    return 1;
                }))
                .then(Commands.m_82127_("overworld_portal").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    ServerLevel overworld = player.m_284548_().m_7654_().m_129783_();
                    // Same flow as the shack branch, with getOrGeneratePortal supplying the
                    // position in the level from m_129783_.
                    BlockPos pos = OverworldStructureManager.getOrGeneratePortal(overworld);
                    TeleportHelper.teleportPlayerToDimension(player, Level.f_46428_, pos.m_7494_());
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§d[The Deleted] Teleported to Overworld Broken Portal at " + pos.m_123344_()), true);
                    return 1;
                }))
                .then(Commands.m_82127_("core").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    // A fixed landing point in ROOFTOPS_LEVEL; unlike the two overworld entries
                    // nothing is looked up or generated, so if the core moves this literal has to
                    // move with it.
                    TeleportHelper.teleportPlayerToDimension(player, ModDimensions.ROOFTOPS_LEVEL, new BlockPos(7, 86, 7));
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§d[The Deleted] Teleported to Rooftops Glitch Core!"), true);
                    return 1;
                }))
                .then(Commands.m_82127_("watchtower").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    // The four Fractured Meadow targets share y 66 and sit at mirrored corners:
                    // watchtower at x 65, z 65; half house at -63, 65; portal at 65, -63; grave at
                    // -63, -63. Moving any of those layouts means editing its literal here.
                    TeleportHelper.teleportPlayerToDimension(player, ModDimensions.FRACTURED_MEADOW_LEVEL, new BlockPos(65, 66, 65));
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§d[The Deleted] Teleported to Fractured Meadow Watchtower!"), true);
                    return 1;
                }))
                .then(Commands.m_82127_("half_house").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    TeleportHelper.teleportPlayerToDimension(player, ModDimensions.FRACTURED_MEADOW_LEVEL, new BlockPos(-63, 66, 65));
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§d[The Deleted] Teleported to Fractured Meadow Half House!"), true);
                    return 1;
                }))
                .then(Commands.m_82127_("portal").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    TeleportHelper.teleportPlayerToDimension(player, ModDimensions.FRACTURED_MEADOW_LEVEL, new BlockPos(65, 66, -63));
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§d[The Deleted] Teleported to Fractured Meadow Broken Portal!"), true);
                    return 1;
                }))
                .then(Commands.m_82127_("grave").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    TeleportHelper.teleportPlayerToDimension(player, ModDimensions.FRACTURED_MEADOW_LEVEL, new BlockPos(-63, 66, -63));
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§d[The Deleted] Teleported to Fractured Meadow Empty Grave!"), true);
                    return 1;
                }))
            )

            // Spawn Subcommands (Mobs)
            .then(Commands.m_82127_("spawn")
                .then(Commands.m_82127_("watcher").executes(ctx -> spawnEntity(ctx.getSource(), "watcher")))
                .then(Commands.m_82127_("starer").executes(ctx -> spawnEntity(ctx.getSource(), "starer")))
                .then(Commands.m_82127_("hollowed").executes(ctx -> spawnEntity(ctx.getSource(), "hollowed")))
                .then(Commands.m_82127_("intruder").executes(ctx -> spawnEntity(ctx.getSource(), "intruder")))
                .then(Commands.m_82127_("crawler").executes(ctx -> spawnEntity(ctx.getSource(), "crawler")))
                .then(Commands.m_82127_("architect").executes(ctx -> spawnEntity(ctx.getSource(), "architect")))
                .then(Commands.m_82127_("thegirl").executes(ctx -> spawnEntity(ctx.getSource(), "thegirl")))
                .then(Commands.m_82127_("thegirl_stalker").executes(ctx -> spawnEntity(ctx.getSource(), "thegirl_stalker")))
                .then(Commands.m_82127_("merchant").executes(ctx -> spawnEntity(ctx.getSource(), "merchant")))
                .then(Commands.m_82127_("gatekeeper").executes(ctx -> spawnEntity(ctx.getSource(), "gatekeeper")))
                .then(Commands.m_82127_("broadcaster").executes(ctx -> spawnEntity(ctx.getSource(), "broadcaster")))
            )

            // Direct Structure Builds
            .then(Commands.m_82127_("structure")
                .then(Commands.m_82127_("shack").executes(ctx -> {
                    // Each structure builder places at a point offset from the player's block
                    // position m_20183_ along m_6350_ by an amount that varies per structure: 5
                    // for the shack and half house, 3 for the grave, 6 for the watchtower, 4 for
                    // the portal, 10 for the broadcast tower and helipad, 8 for the signal circle
                    // and bunker, and 12 for the bridge.
                    ServerPlayer player = ctx.getSource().m_81375_();
                    BlockPos pos = player.m_20183_().m_5484_(player.m_6350_(), 5);
                    // Builds into the level returned by m_284548_, whichever dimension the player
                    // is in, unlike locate shack, which always works in the level from m_129783_.
                    StructureBuilder.buildAbandonedShack(player.m_284548_(), pos);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Built Abandoned Shack at " + pos.m_123344_()), true);
                    return 1;
                }))
                .then(Commands.m_82127_("grave").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    BlockPos pos = player.m_20183_().m_5484_(player.m_6350_(), 3);
                    StructureBuilder.buildEmptyGrave(player.m_284548_(), pos);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Built Empty Grave at " + pos.m_123344_()), true);
                    return 1;
                }))
                .then(Commands.m_82127_("half_house").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    BlockPos pos = player.m_20183_().m_5484_(player.m_6350_(), 5);
                    StructureBuilder.buildHalfHouse(player.m_284548_(), pos);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Built Half House at " + pos.m_123344_()), true);
                    return 1;
                }))
                .then(Commands.m_82127_("watchtower").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    BlockPos pos = player.m_20183_().m_5484_(player.m_6350_(), 6);
                    StructureBuilder.buildWatchtower(player.m_284548_(), pos);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Built Ruined Watchtower at " + pos.m_123344_()), true);
                    return 1;
                }))
                .then(Commands.m_82127_("portal").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    BlockPos pos = player.m_20183_().m_5484_(player.m_6350_(), 4);
                    StructureBuilder.buildBrokenPortal(player.m_284548_(), pos);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Built Broken Portal at " + pos.m_123344_()), true);
                    return 1;
                }))
                .then(Commands.m_82127_("broadcast_tower").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    BlockPos pos = player.m_20183_().m_5484_(player.m_6350_(), 10);
                    StructureBuilder.buildBroadcastTower(player.m_284548_(), pos);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Built Abandoned Broadcast Tower at " + pos.m_123344_()), true);
                    return 1;
                }))
                .then(Commands.m_82127_("signal_circle").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    BlockPos pos = player.m_20183_().m_5484_(player.m_6350_(), 8);
                    StructureBuilder.buildSignalCircle(player.m_284548_(), pos);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Built Ritual Signal Circle at " + pos.m_123344_()), true);
                    return 1;
                }))
                .then(Commands.m_82127_("bunker").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    BlockPos pos = player.m_20183_().m_5484_(player.m_6350_(), 8);
                    StructureBuilder.buildCollapsedBunker(player.m_284548_(), pos);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Built Collapsed Bunker at " + pos.m_123344_()), true);
                    return 1;
                }))
                .then(Commands.m_82127_("helipad").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    BlockPos pos = player.m_20183_().m_5484_(player.m_6350_(), 10);
                    StructureBuilder.buildHelipad(player.m_284548_(), pos);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Built Rooftop Helipad at " + pos.m_123344_()), true);
                    return 1;
                }))
                .then(Commands.m_82127_("fire_escape_bridge").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    BlockPos pos = player.m_20183_().m_5484_(player.m_6350_(), 12);
                    StructureBuilder.buildFireEscapeBridge(player.m_284548_(), pos);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Built Fire Escape Bridge at " + pos.m_123344_()), true);
                    return 1;
                }))
            )

            // Paranoia level manual setter
            .then(Commands.m_82127_("paranoia")
                .then(Commands.m_82129_("value", IntegerArgumentType.integer(0, 100))
                    .executes(ctx -> {
                        // The argument node is integer(0, 100), so Brigadier rejects anything
                        // outside 0..100 while parsing and val is always within that range here.
                        ServerPlayer player = ctx.getSource().m_81375_();
                        int val = IntegerArgumentType.getInteger(ctx, "value");
                        // Paranoia is stored under the m_20148_ of the executing player, so this
                        // command only ever changes the caller's own value.
                        DeletedDirector.setParanoia(player.m_20148_(), val);
                        ctx.getSource().m_288197_(() -> Component.m_237113_("§e[The Deleted] Paranoia set to " + val), true);
                        return 1;
                    })
                )
            )

            // Doomsday clock controller
            .then(Commands.m_82127_("doomsday")
                .then(Commands.m_82127_("set")
                    .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(0))
                        .executes(ctx -> {
                            // integer(0) rejects negative input during parsing, so seconds is
                            // never below 0 and the tick product is never negative either.
                            int seconds = IntegerArgumentType.getInteger(ctx, "seconds");
                            // The clock stores ticks at 20 per second, so "set 90" stores 1800
                            // ticks; beyond the int range it stores the largest int.
                            DoomsdayClock.get(ctx.getSource().m_81377_()).setTime((int) Math.min(Integer.MAX_VALUE, seconds * 20L));
                            // syncAll runs after every clock change (set, add, reset), so whatever
                            // it pushes out reflects the new time; leaving it out would leave any
                            // copy that syncAll updates holding the old value.
                            DoomsdayClock.syncAll(ctx.getSource().m_81377_());
                            // The reply echoes the typed seconds even when the stored ticks were
                            // clamped, which happens for any input above Integer.MAX_VALUE / 20.
                            ctx.getSource().m_288197_(() -> Component.m_237113_("§e[The Deleted] Doomsday clock set to " + seconds + "s"), true);
                            return 1;
                        })))
                .then(Commands.m_82127_("add")
                    .then(Commands.m_82129_("seconds", IntegerArgumentType.integer())
                        .executes(ctx -> {
                            // Unlike set, the add argument is integer() with no bounds, so
                            // negative values are accepted and subtract time.
                            int seconds = IntegerArgumentType.getInteger(ctx, "seconds");
                            // The clock is fetched once and both the read of the remaining ticks
                            // and the write of the new total go through that instance.
                            DoomsdayClock clock = DoomsdayClock.get(ctx.getSource().m_81377_());
                            // The sum uses long math (20L), so a large seconds value cannot
                            // overflow before clamping. Math.max keeps the result from going below
                            // 0: with 600 ticks left, "add -60" gives max(0, 600 - 1200) = 0, and
                            // Math.min keeps it within the int range before the cast.
                            clock.setTime((int) Math.min(Integer.MAX_VALUE, Math.max(0, clock.getRemainingTicks() + (seconds * 20L))));
                            DoomsdayClock.syncAll(ctx.getSource().m_81377_());
                            // Prints the requested amount, not the applied one: with 30 seconds
                            // left, "add -60" stores 0 ticks but still reports an adjustment of
                            // -60s.
                            ctx.getSource().m_288197_(() -> Component.m_237113_("§e[The Deleted] Doomsday clock adjusted by " + seconds + "s"), true);
                            return 1;
                        })))
                .then(Commands.m_82127_("reset")
                    .executes(ctx -> {
                        // DEFAULT_TICKS / 20 = 1200 s = 20:00, matching the message.
                        DoomsdayClock.get(ctx.getSource().m_81377_()).setTime(DoomsdayClock.DEFAULT_TICKS);
                        DoomsdayClock.syncAll(ctx.getSource().m_81377_());
                        ctx.getSource().m_288197_(() -> Component.m_237113_("§e[The Deleted] Doomsday clock reset to 20:00"), true);
                        return 1;
                    }))
                .then(Commands.m_82127_("info")
                    .executes(ctx -> {
                        // Read-only subcommand; nothing is set or synced.
                        DoomsdayClock clock = DoomsdayClock.get(ctx.getSource().m_81377_());
                        // Negative remaining ticks are clamped to 0 before dividing, and integer
                        // division drops partial seconds, so 1850 ticks gives 92 seconds.
                        long seconds = Math.max(0, clock.getRemainingTicks()) / 20;
                        // 92 seconds prints as "1m 32s" (92 / 60 = 1, 92 % 60 = 32). This is the
                        // only handler in the class that passes false as the second argument to
                        // m_288197_; every other one passes true.
                        ctx.getSource().m_288197_(() -> Component.m_237113_("§e[The Deleted] Remaining: " + (seconds / 60) + "m " + (seconds % 60) + "s | Core destroyed: " + clock.isCoreDestroyed() + " | Corrupted: " + clock.isCorrupted()), false);
                        return 1;
                    }))
            )

            // Manual Event Triggers
            .then(Commands.m_82127_("event")
                .then(Commands.m_82127_("fake_crash").executes(ctx -> triggerEvent(ctx.getSource(), TriggerHorrorEventPacket.EVENT_FAKE_CRASH)))
                .then(Commands.m_82127_("camera_shake").executes(ctx -> triggerEvent(ctx.getSource(), TriggerHorrorEventPacket.EVENT_CAMERA_SHAKE)))
                .then(Commands.m_82127_("screen_glitch").executes(ctx -> triggerEvent(ctx.getSource(), TriggerHorrorEventPacket.EVENT_SCREEN_GLITCH)))
                .then(Commands.m_82127_("nightmare").executes(ctx -> triggerEvent(ctx.getSource(), TriggerHorrorEventPacket.EVENT_NIGHTMARE_SEQUENCE)))
                .then(Commands.m_82127_("delete_chunk").executes(ctx -> {
                    // The event handlers act only on the executing player and the level from its
                    // m_284548_; there is no argument for choosing another target.
                    ServerPlayer player = ctx.getSource().m_81375_();
                    // Passes both the level and the player, leaving the choice of which chunk to
                    // delete near the player to ChunkDeletionManager.
                    ChunkDeletionManager.triggerDeletionNearPlayer(player.m_284548_(), player);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§4[The Deleted] Triggered Chunk Deletion Event!"), true);
                    return 1;
                }))
                .then(Commands.m_82127_("eclipse").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    // 2400 = 120 seconds × 20, the same 20-per-second rate the doomsday
                    // subcommands use when converting seconds to ticks.
                    EclipseManager.startEclipse(player.m_284548_(), 2400); // 2 minutes eclipse
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§4[The Deleted] Triggered Blood Static Eclipse!"), true);
                    return 1;
                }))
                .then(Commands.m_82127_("frozen_fauna").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    // This and the next two handlers pass the player's current level as-is; any
                    // restriction to a particular dimension is left to OverworldAnomalyDirector.
                    OverworldAnomalyDirector.triggerFrozenFauna(player.m_284548_(), player);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§e[The Deleted] Triggered Frozen Fauna Anomaly!"), true);
                    return 1;
                }))
                .then(Commands.m_82127_("ebs_broadcast").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    OverworldAnomalyDirector.triggerEBSBroadcast(player.m_284548_(), player);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§4[The Deleted] Triggered Emergency Broadcast System Override!"), true);
                    return 1;
                }))
                .then(Commands.m_82127_("doppelganger").executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    OverworldAnomalyDirector.triggerDoppelganger(player.m_284548_(), player);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§8[The Deleted] Triggered Doppelgänger Observer!"), true);
                    return 1;
                }))
            )

            // Custom Voice Line Tester Commands
            .then(Commands.m_82127_("play_voice")
                .then(Commands.m_82127_("whisper_dont_look").executes(ctx -> playVoice(ctx.getSource(), ModSounds.VOICE_WHISPER_DONT_LOOK.get(), "don't look behind you")))
                .then(Commands.m_82127_("whisper_he_sees").executes(ctx -> playVoice(ctx.getSource(), ModSounds.VOICE_WHISPER_HE_SEES.get(), "he sees you")))
                .then(Commands.m_82127_("whisper_stay").executes(ctx -> playVoice(ctx.getSource(), ModSounds.VOICE_WHISPER_STAY.get(), "stay with us")))
                .then(Commands.m_82127_("child_count").executes(ctx -> playVoice(ctx.getSource(), ModSounds.VOICE_CHILD_COUNT.get(), "one... two... he's behind you")))
                .then(Commands.m_82127_("ebs_warning").executes(ctx -> playVoice(ctx.getSource(), ModSounds.VOICE_EBS_WARNING.get(), "EBS warning: Do not answer knocks...")))
                .then(Commands.m_82127_("ebs_sector").executes(ctx -> playVoice(ctx.getSource(), ModSounds.VOICE_EBS_SECTOR.get(), "EBS: Sector desync detected...")))
                .then(Commands.m_82127_("tape_entry44").executes(ctx -> playVoice(ctx.getSource(), ModSounds.VOICE_TAPE_ENTRY44.get(), "Tape Entry 44: The skyline isn't real...")))
                .then(Commands.m_82127_("intruder_see").executes(ctx -> playVoice(ctx.getSource(), ModSounds.VOICE_INTRUDER_SEE.get(), "I see you")))
                .then(Commands.m_82127_("architect_wake").executes(ctx -> playVoice(ctx.getSource(), ModSounds.VOICE_ARCHITECT_WAKE.get(), "You should not have come here")))
                .then(Commands.m_82127_("architect_fall").executes(ctx -> playVoice(ctx.getSource(), ModSounds.VOICE_ARCHITECT_FALL.get(), "This sector is mine")))
            )

            // Debugging Testing Commands
            .then(Commands.m_82127_("clue")
                .executes(ctx -> {
                    // Passes the string form of the player's m_7755_() to writeFirstJoinClue; the
                    // file location is chosen by DeletedClueManager, and the path in the reply is
                    // fixed text.
                    ServerPlayer player = ctx.getSource().m_81375_();
                    DeletedClueManager.writeFirstJoinClue(player.m_7755_().getString());
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Test clue written to .minecraft/the_deleted/"), true);
                    return 1;
                })
            )

            // Give All The Deleted mod items to the player
            .then(Commands.m_82127_("give_items")
                .executes(ctx -> {
                    // Nothing checks what each m_36356_ call returns, so once execution reaches
                    // the end the command always reports success.
                    ServerPlayer player = ctx.getSource().m_81375_();
                    
                    // Every entry is a single item except CALMING_PILLS, which is given as a stack
                    // of 8.
                    player.m_36356_(new ItemStack(ModItems.OLD_PHOTOGRAPH.get()));
                    player.m_36356_(new ItemStack(ModItems.MEMORY_FRAGMENT_1.get()));
                    player.m_36356_(new ItemStack(ModItems.MEMORY_FRAGMENT_2.get()));
                    player.m_36356_(new ItemStack(ModItems.MEMORY_FRAGMENT_3.get()));
                    player.m_36356_(new ItemStack(ModItems.CORE_SHARD.get()));
                    player.m_36356_(new ItemStack(ModItems.CURSED_CASSETTE.get()));
                    player.m_36356_(new ItemStack(ModItems.ANALOG_CAMCORDER.get()));
                    player.m_36356_(new ItemStack(ModItems.ANALOG_FLASHLIGHT.get()));
                    player.m_36356_(new ItemStack(ModItems.CALMING_PILLS.get(), 8));
                    player.m_36356_(new ItemStack(ModItems.LUCKY_PAPERCLIP.get()));
                    player.m_36356_(new ItemStack(ModItems.RESEARCH_NOTE_1.get()));
                    player.m_36356_(new ItemStack(ModItems.RESEARCH_NOTE_2.get()));
                    player.m_36356_(new ItemStack(ModItems.RESEARCH_NOTE_3.get()));
                    player.m_36356_(new ItemStack(ModItems.RESEARCH_NOTE_4.get()));
                    player.m_36356_(new ItemStack(ModItems.RESEARCH_NOTE_5.get()));
                    
                    // Blocks go through the same ItemStack constructor; this works because a Block
                    // is ItemLike, and the stack holds its item form.
                    player.m_36356_(new ItemStack(ModBlocks.VOID_ANCHOR.get()));
                    player.m_36356_(new ItemStack(ModBlocks.GLITCH_CORE.get()));
                    player.m_36356_(new ItemStack(ModBlocks.RETRO_TELEVISION.get()));

                    // Add spawn eggs as well for testing
                    player.m_36356_(new ItemStack(ModItems.WATCHER_SPAWN_EGG.get(), 4));
                    player.m_36356_(new ItemStack(ModItems.STARER_SPAWN_EGG.get(), 4));
                    player.m_36356_(new ItemStack(ModItems.HOLLOWED_SPAWN_EGG.get(), 4));
                    player.m_36356_(new ItemStack(ModItems.INTRUDER_SPAWN_EGG.get(), 4));
                    player.m_36356_(new ItemStack(ModItems.CRAWLER_SPAWN_EGG.get(), 4));
                    player.m_36356_(new ItemStack(ModItems.ARCHITECT_SPAWN_EGG.get(), 1));
                    player.m_36356_(new ItemStack(ModItems.THEGIRL_SPAWN_EGG.get(), 4));
                    player.m_36356_(new ItemStack(ModItems.THEGIRL_STALKER_SPAWN_EGG.get(), 4));
                    player.m_36356_(new ItemStack(ModItems.ERASED_MERCHANT_SPAWN_EGG.get(), 2));
                    player.m_36356_(new ItemStack(ModItems.GATEKEEPER_SPAWN_EGG.get(), 2));

                    ctx.getSource().m_288197_(() -> Component.m_237113_("§a[The Deleted] Added all mod items to your inventory!"), true);
                    return 1;
                })
            )
        );
    }

    /**
     * Maps each name under tp to a dimension key and a landing point, comparing without regard to
     * case. A name matching no branch teleports nothing and sends no message yet still returns 1;
     * every literal under tp passes a name that does match.
     */
    private static int teleport(CommandSourceStack source, String destination) {
        try {
            // m_81375_ sits inside the try, so any exception it throws is reported as "Failed:
            // ..." and the method returns 0 instead of letting it escape to the dispatcher.
            ServerPlayer player = source.m_81375_();
            if ("meadow".equalsIgnoreCase(destination)) {
                // Meadow lands at (0, 65, 0) and rooftops at (0, 75, 0), while hallways and
                // flooded use (8, 61, 8) and (8, 62, 8); these literals are the only landing
                // points tp uses besides the overworld lookup.
                TeleportHelper.teleportPlayerToDimension(player, ModDimensions.FRACTURED_MEADOW_LEVEL, new BlockPos(0, 65, 0));
                source.m_288197_(() -> Component.m_237113_("§e[The Deleted] Teleported to Fractured Meadow!"), true);
            } else if ("rooftops".equalsIgnoreCase(destination)) {
                TeleportHelper.teleportPlayerToDimension(player, ModDimensions.ROOFTOPS_LEVEL, new BlockPos(0, 75, 0));
                source.m_288197_(() -> Component.m_237113_("§e[The Deleted] Teleported to Rooftops!"), true);
            } else if ("hallways".equalsIgnoreCase(destination)) {
                TeleportHelper.teleportPlayerToDimension(player, ModDimensions.LIMINAL_HALLWAYS_LEVEL, new BlockPos(8, 61, 8));
                source.m_288197_(() -> Component.m_237113_("§e[The Deleted] Teleported to Liminal Hallways!"), true);
            } else if ("flooded".equalsIgnoreCase(destination)) {
                TeleportHelper.teleportPlayerToDimension(player, ModDimensions.FLOODED_SECTOR_LEVEL, new BlockPos(8, 62, 8));
                source.m_288197_(() -> Component.m_237113_("§e[The Deleted] Teleported to Flooded Sector!"), true);
            } else if ("overworld".equalsIgnoreCase(destination)) {
                // Uses the player's respawn position when one is set in the overworld.
                BlockPos spawnPos = player.m_8961_();
                // The || short-circuits, so a null position skips the m_8963_ comparison, and a
                // position whose key is anything other than Level.f_46428_ is dropped because its
                // coordinates refer to another dimension.
                if (spawnPos == null || !player.m_8963_().equals(Level.f_46428_)) {
                    // Falls back to the overworld's shared spawn.
                    spawnPos = player.m_284548_().m_7654_().m_129783_().m_220360_();
                }
                // Lands at spawnPos.m_7494_() rather than spawnPos itself, the same adjustment the
                // locate handlers apply to structure positions.
                TeleportHelper.teleportPlayerToDimension(player, Level.f_46428_, spawnPos.m_7494_());
                source.m_288197_(() -> Component.m_237113_("§e[The Deleted] Teleported to Overworld!"), true);
            }
            // Reached by every branch, including a destination that matched nothing.
            return 1;
        } catch (Exception e) {
            // Only e.getMessage() is reported; an exception without a message shows "Failed:
            // null", and no stack trace is kept.
            source.m_81352_(Component.m_237113_("Failed: " + e.getMessage()));
            // Returning 0 lets the caller tell a failed run apart from the 1 returned on success.
            return 0;
        }
    }

    /**
     * Spawns the named entity in the player's current level with MobSpawnType.COMMAND, matching
     * names without regard to case. The reply always reports the requested name, not anything read
     * back from a spawned entity.
     */
    private static int spawnEntity(CommandSourceStack source, String entityType) {
        try {
            ServerPlayer player = source.m_81375_();
            // The spawn point is computed once before branching, so every entity type appears at
            // the same offset of 4 along m_6350_.
            BlockPos targetPos = player.m_20183_().m_5484_(player.m_6350_(), 4);
            
            // A name matching none of these branches spawns nothing but still reaches the success
            // message and returns 1; every literal under spawn passes a name that matches. Some
            // names differ from the ModEntities field they select, e.g. "architect" picks
            // ANOMALY_ARCHITECT and "gatekeeper" picks MEADOW_GATEKEEPER.
            if ("watcher".equalsIgnoreCase(entityType)) {
                // Nothing inspects what m_262496_ returns, so whether an entity actually appeared
                // does not change the reply.
                ModEntities.WATCHER.get().m_262496_(player.m_284548_(), targetPos, MobSpawnType.COMMAND);
            } else if ("starer".equalsIgnoreCase(entityType)) {
                ModEntities.STARER.get().m_262496_(player.m_284548_(), targetPos, MobSpawnType.COMMAND);
            } else if ("hollowed".equalsIgnoreCase(entityType)) {
                ModEntities.HOLLOWED.get().m_262496_(player.m_284548_(), targetPos, MobSpawnType.COMMAND);
            } else if ("intruder".equalsIgnoreCase(entityType)) {
                ModEntities.INTRUDER.get().m_262496_(player.m_284548_(), targetPos, MobSpawnType.COMMAND);
            } else if ("crawler".equalsIgnoreCase(entityType)) {
                ModEntities.CRAWLER.get().m_262496_(player.m_284548_(), targetPos, MobSpawnType.COMMAND);
            } else if ("architect".equalsIgnoreCase(entityType)) {
                ModEntities.ANOMALY_ARCHITECT.get().m_262496_(player.m_284548_(), targetPos, MobSpawnType.COMMAND);
            } else if ("thegirl".equalsIgnoreCase(entityType)) {
                ModEntities.THEGIRL.get().m_262496_(player.m_284548_(), targetPos, MobSpawnType.COMMAND);
            } else if ("thegirl_stalker".equalsIgnoreCase(entityType)) {
                ModEntities.THEGIRL_STALKER.get().m_262496_(player.m_284548_(), targetPos, MobSpawnType.COMMAND);
            } else if ("merchant".equalsIgnoreCase(entityType)) {
                ModEntities.ERASED_MERCHANT.get().m_262496_(player.m_284548_(), targetPos, MobSpawnType.COMMAND);
            } else if ("gatekeeper".equalsIgnoreCase(entityType)) {
                ModEntities.MEADOW_GATEKEEPER.get().m_262496_(player.m_284548_(), targetPos, MobSpawnType.COMMAND);
            } else if ("broadcaster".equalsIgnoreCase(entityType)) {
                ModEntities.BROADCASTER.get().m_262496_(player.m_284548_(), targetPos, MobSpawnType.COMMAND);
            }
            // The supplier captures entityType, so the reply echoes the argument exactly as
            // passed, e.g. "thegirl_stalker".
            source.m_288197_(() -> Component.m_237113_("§a[The Deleted] Spawned 2D Billboard Entity: " + entityType), true);
            return 1;
        } catch (Exception e) {
            // Same failure path as teleport: only the exception message is shown, prefixed with
            // "Spawn failed: ", and 0 is returned.
            source.m_81352_(Component.m_237113_("Spawn failed: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Sends a TriggerHorrorEventPacket carrying eventId to the executing player only, through
     * DeletedNetwork; what the event does is decided by the side that handles that packet.
     */
    private static int triggerEvent(CommandSourceStack source, int eventId) {
        try {
            ServerPlayer player = source.m_81375_();
            DeletedNetwork.sendToPlayer(player, new TriggerHorrorEventPacket(eventId));
            // The reply goes out right after sendToPlayer returns and prints the raw numeric id,
            // not the subcommand name, so it does not show whether the event ran.
            source.m_288197_(() -> Component.m_237113_("§e[The Deleted] Triggered horror event: " + eventId), true);
            return 1;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("Event trigger failed: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Plays the given sound at the executing player's m_20183_ position in their current level
     * under SoundSource.PLAYERS with the values 2.5f and 1.0f. desc appears only in the reply text
     * and has no effect on playback, so it must be kept matching the sound by hand.
     */
    private static int playVoice(CommandSourceStack source, SoundEvent sound, String desc) {
        try {
            ServerPlayer player = source.m_81375_();
            player.m_284548_().m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, 2.5f, 1.0f);
            source.m_288197_(() -> Component.m_237113_("§a[The Deleted] Playing voice: " + desc), true);
            return 1;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("Failed: " + e.getMessage()));
            return 0;
        }
    }
}
