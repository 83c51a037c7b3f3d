/*
 * Sets up the mod at load time. The constructor attaches the deferred registers to the mod event
 * bus and hooks common setup there. It also registers this instance on the Forge bus, where it
 * handles command registration, player login and the end of each server tick. On every server tick
 * the handler visits each level in turn: first the director, then bypass actions, then
 * flooded-sector handling for each player in that level. The nested ModEvents class works on both
 * sides and gives the mod's entity types their attributes and spawn rules. The nested
 * ClientModEvents class runs only on the client and registers renderers, dimension sky effects,
 * HUD overlays and key mappings.
 */
package com.cyletec.mod;

import com.mojang.logging.LogUtils;
import com.cyletec.mod.block.ModBlocks;
import com.cyletec.mod.client.BillboardEntityRenderer;
import com.cyletec.mod.client.ClientEffectsHandler;
import com.cyletec.mod.client.ClippyKeybinds;
import com.cyletec.mod.client.ClippyOverlay;
import com.cyletec.mod.client.DoomsdayOverlay;
import com.cyletec.mod.client.RetroDimensionSpecialEffects;
import com.cyletec.mod.command.DeletedCommands;
import com.cyletec.mod.entity.BroadcasterEntity;
import com.cyletec.mod.entity.CrawlerEntity;
import com.cyletec.mod.entity.HollowedEntity;
import com.cyletec.mod.entity.IntruderEntity;
import com.cyletec.mod.entity.ModEntities;
import com.cyletec.mod.entity.StarerEntity;
import com.cyletec.mod.entity.WatcherEntity;
import com.cyletec.mod.item.ModCreativeModeTab;
import com.cyletec.mod.item.ModItems;
import com.cyletec.mod.network.BypassActionPacket;
import com.cyletec.mod.network.DeletedNetwork;
import com.cyletec.mod.util.DeletedClueManager;
import com.cyletec.mod.util.DeletedDirector;
import com.cyletec.mod.util.FloodedSectorHandler;
import com.cyletec.mod.util.ModSounds;
import com.cyletec.mod.worldgen.ModChunkGenerators;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Forge finds this class through the annotation and calls its constructor once while loading the
 * mod.
 */
@Mod(TheDeletedMod.MOD_ID)
public class TheDeletedMod {
    public static final String MOD_ID = "the_deleted";
    /**
     * Shared by commonSetup and the client setup handler for their startup log lines.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The registers must be attached here, during construction, before the mod bus fires its
     * registry events, or their entries are never created.
     */
    public TheDeletedMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register deferred registers
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        // The ModEntities suppliers read through .get() in ModEvents and ClientModEvents only
        // resolve because ENTITIES is attached on this line.
        ModEntities.ENTITIES.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModCreativeModeTab.CREATIVE_MODE_TABS.register(modEventBus);
        ModChunkGenerators.CHUNK_GENERATORS.register(modEventBus);

        // Event bus listeners
        modEventBus.addListener(this::commonSetup);
        // Registering the instance picks up its non-static @SubscribeEvent methods on the Forge
        // bus. commonSetup has no annotation, so it is added to the mod bus by hand on the line
        // above.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * enqueueWork runs the lambda on the main thread after the parallel setup stage, so channel
     * registration does not run at the same time as other mods' setup code.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            DeletedNetwork.register();
            LOGGER.info("[The Deleted] Network channels and common setups registered.");
        });
    }

    /**
     * Runs each time the server builds its command tree and hands the Brigadier dispatcher to
     * DeletedCommands.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        DeletedCommands.register(event.getDispatcher());
    }

    /**
     * Only ServerPlayer instances are handled. The handler does not check whether this is the
     * player's first join; it passes the string form of m_7755_ on every login.
     */
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            DeletedClueManager.writeFirstJoinClue(player.m_7755_().getString());
        }
    }

    /**
     * The event fires twice per tick, at START and at END. Only END does any work, so each step
     * below runs once per server tick.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // The server comes from ServerLifecycleHooks, not from the event. When no server is
            // running it is null and the tick does nothing.
            var server = net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer();
            if (server != null) {
                // For each ServerLevel the director runs before the bypass actions, and both run
                // before flooded-sector handling. Whatever they change during a tick is already in
                // place when that level's players are handled.
                for (net.minecraft.server.level.ServerLevel level : server.m_129785_()) {
                    // Director tick
                    DeletedDirector.onServerTick(level);
                    // Bypass action tick
                    BypassActionPacket.onServerTick(level);
                    // Per-player flooded sector handling, over a copy of the player list
                    for (ServerPlayer player : new java.util.ArrayList<>(level.m_6907_())) {
                        // The loop runs over a snapshot of the player list, so changes tickPlayer
                        // makes to the level's list do not affect the rest of this pass.
                        FloodedSectorHandler.tickPlayer(player);
                    }
                }
            }
        }
    }

    /**
     * Listens on the mod bus on both physical sides, because attributes and spawn placements are
     * needed on the server.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        /**
         * Each of the eleven types is given the result of m_22265_ on its own class's
         * createAttributes builder. If a line's entry and class do not match, that type gets
         * another type's attributes.
         */
        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            event.put(ModEntities.WATCHER.get(), WatcherEntity.createAttributes().m_22265_());
            event.put(ModEntities.STARER.get(), StarerEntity.createAttributes().m_22265_());
            event.put(ModEntities.HOLLOWED.get(), HollowedEntity.createAttributes().m_22265_());
            event.put(ModEntities.INTRUDER.get(), IntruderEntity.createAttributes().m_22265_());
            event.put(ModEntities.CRAWLER.get(), CrawlerEntity.createAttributes().m_22265_());
            event.put(ModEntities.ANOMALY_ARCHITECT.get(), com.cyletec.mod.entity.AnomalyArchitectEntity.createAttributes().m_22265_());
            event.put(ModEntities.THEGIRL.get(), com.cyletec.mod.entity.TheGirlEntity.createAttributes().m_22265_());
            event.put(ModEntities.THEGIRL_STALKER.get(), com.cyletec.mod.entity.TheGirlStalkerEntity.createAttributes().m_22265_());
            event.put(ModEntities.ERASED_MERCHANT.get(), com.cyletec.mod.entity.ErasedMerchantEntity.createAttributes().m_22265_());
            event.put(ModEntities.MEADOW_GATEKEEPER.get(), com.cyletec.mod.entity.MeadowGatekeeperEntity.createAttributes().m_22265_());
            event.put(ModEntities.BROADCASTER.get(), BroadcasterEntity.createAttributes().m_22265_());
        }

        /**
         * Shared by all eleven spawn placements. It ignores the type, spawn type and random
         * arguments. If the state below pos passes m_60795_ or fails m_280555_, it returns false
         * at once. Otherwise it returns true only when the states at pos and at pos.m_7494_() both
         * pass m_60795_. For example, a floor that passes the first check but has one of the two
         * spaces above failing m_60795_ gives false.
         */
        public static boolean checkDeletedSpawnRules(net.minecraft.world.entity.EntityType<?> type, net.minecraft.world.level.ServerLevelAccessor level, net.minecraft.world.entity.MobSpawnType spawnType, net.minecraft.core.BlockPos pos, net.minecraft.util.RandomSource random) {
            net.minecraft.core.BlockPos below = pos.m_7495_();
            net.minecraft.world.level.block.state.BlockState state = level.m_8055_(below);
            // Check if floor below is solid
            if (state.m_60795_() || !state.m_280555_()) return false;
            // Check if spawn space is clear
            return level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_();
        }

        /**
         * REPLACE overrides any placement already registered for the type. Every type here uses
         * ON_GROUND with the MOTION_BLOCKING_NO_LEAVES heightmap and the same predicate, so they
         * differ only by entity type.
         */
        @SubscribeEvent
        public static void registerSpawnPlacements(net.minecraftforge.event.entity.SpawnPlacementRegisterEvent event) {
            event.register(ModEntities.WATCHER.get(), net.minecraft.world.entity.SpawnPlacements.Type.ON_GROUND, net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEvents::checkDeletedSpawnRules, net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.STARER.get(), net.minecraft.world.entity.SpawnPlacements.Type.ON_GROUND, net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEvents::checkDeletedSpawnRules, net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.HOLLOWED.get(), net.minecraft.world.entity.SpawnPlacements.Type.ON_GROUND, net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEvents::checkDeletedSpawnRules, net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.INTRUDER.get(), net.minecraft.world.entity.SpawnPlacements.Type.ON_GROUND, net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEvents::checkDeletedSpawnRules, net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.CRAWLER.get(), net.minecraft.world.entity.SpawnPlacements.Type.ON_GROUND, net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEvents::checkDeletedSpawnRules, net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.ANOMALY_ARCHITECT.get(), net.minecraft.world.entity.SpawnPlacements.Type.ON_GROUND, net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEvents::checkDeletedSpawnRules, net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.THEGIRL.get(), net.minecraft.world.entity.SpawnPlacements.Type.ON_GROUND, net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEvents::checkDeletedSpawnRules, net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.THEGIRL_STALKER.get(), net.minecraft.world.entity.SpawnPlacements.Type.ON_GROUND, net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEvents::checkDeletedSpawnRules, net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.ERASED_MERCHANT.get(), net.minecraft.world.entity.SpawnPlacements.Type.ON_GROUND, net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEvents::checkDeletedSpawnRules, net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.MEADOW_GATEKEEPER.get(), net.minecraft.world.entity.SpawnPlacements.Type.ON_GROUND, net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEvents::checkDeletedSpawnRules, net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Operation.REPLACE);
            event.register(ModEntities.BROADCASTER.get(), net.minecraft.world.entity.SpawnPlacements.Type.ON_GROUND, net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEvents::checkDeletedSpawnRules, net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Operation.REPLACE);
        }
    }

    /**
     * The value = Dist.CLIENT restriction keeps these client-only renderer and overlay classes
     * from being loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("[The Deleted] Client setup initialized.");
        }

        /**
         * Each type gets a BillboardEntityRenderer built from a name string and two float
         * arguments. THEGIRL and THEGIRL_STALKER pass identical arguments ("thegirl", 1.8f, 1.8f).
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.WATCHER.get(), ctx -> new BillboardEntityRenderer<>(ctx, "watcher", 0.9f, 2.8f));
            event.registerEntityRenderer(ModEntities.STARER.get(), ctx -> new BillboardEntityRenderer<>(ctx, "starer", 0.8f, 2.0f));
            event.registerEntityRenderer(ModEntities.HOLLOWED.get(), ctx -> new BillboardEntityRenderer<>(ctx, "hollowed", 0.9f, 2.2f));
            event.registerEntityRenderer(ModEntities.INTRUDER.get(), ctx -> new BillboardEntityRenderer<>(ctx, "intruder", 1.1f, 2.7f));
            event.registerEntityRenderer(ModEntities.CRAWLER.get(), ctx -> new BillboardEntityRenderer<>(ctx, "crawler", 1.4f, 1.2f));
            event.registerEntityRenderer(ModEntities.ANOMALY_ARCHITECT.get(), ctx -> new BillboardEntityRenderer<>(ctx, "architect", 2.2f, 4.4f));
            event.registerEntityRenderer(ModEntities.THEGIRL.get(), ctx -> new BillboardEntityRenderer<>(ctx, "thegirl", 1.8f, 1.8f));
            event.registerEntityRenderer(ModEntities.THEGIRL_STALKER.get(), ctx -> new BillboardEntityRenderer<>(ctx, "thegirl", 1.8f, 1.8f));
            event.registerEntityRenderer(ModEntities.ERASED_MERCHANT.get(), ctx -> new BillboardEntityRenderer<>(ctx, "merchant", 0.9f, 1.9f));
            event.registerEntityRenderer(ModEntities.MEADOW_GATEKEEPER.get(), ctx -> new BillboardEntityRenderer<>(ctx, "gatekeeper", 1.6f, 3.2f));
            event.registerEntityRenderer(ModEntities.BROADCASTER.get(), ctx -> new BillboardEntityRenderer<>(ctx, "broadcaster", 1.2f, 3.4f));
        }

        /**
         * The client finds each effects object by its location, such as the_deleted:rooftops_type.
         * A dimension type whose effects location matches none of these four keys gets none of
         * these effects.
         */
        @SubscribeEvent
        public static void registerDimensionEffects(RegisterDimensionSpecialEffectsEvent event) {
            event.register(new ResourceLocation(MOD_ID, "fractured_meadow_type"), new RetroDimensionSpecialEffects.MeadowEffects());
            event.register(new ResourceLocation(MOD_ID, "rooftops_type"), new RetroDimensionSpecialEffects.RooftopsEffects());
            event.register(new ResourceLocation(MOD_ID, "liminal_hallways_type"), new RetroDimensionSpecialEffects.LiminalEffects());
            event.register(new ResourceLocation(MOD_ID, "flooded_sector_type"), new RetroDimensionSpecialEffects.FloodedEffects());
        }

        /**
         * Each registerAboveAll call puts its overlay above everything registered before it, so
         * the doomsday clock is drawn over the assistant and the vignette.
         */
        @SubscribeEvent
        public static void registerOverlays(RegisterGuiOverlaysEvent event) {
            event.registerAboveAll("retro_vignette", ClientEffectsHandler.RETRO_VIGNETTE_OVERLAY);
            event.registerAboveAll("clippy_assistant", ClippyOverlay.OVERLAY);
            event.registerAboveAll("doomsday_clock", DoomsdayOverlay.OVERLAY);
        }

        /**
         * Key mapping registration is handed entirely to ClippyKeybinds, which receives the event
         * itself.
         */
        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            ClippyKeybinds.register(event);
        }
    }
}
