/*
 * ModEntities holds one DeferredRegister of entity types under the namespace "the_deleted" and
 * eleven RegistryObject fields registered on it. Each field is created from a supplier that builds
 * an EntityType from a constructor reference, a MobCategory, a size passed to m_20699_, a value
 * for m_20702_ and a string id. DeferredRegister runs these suppliers when it processes its
 * entries, not when the class loads, so the RegistryObject fields have no value before that. All
 * entries use MobCategory.MONSTER except ERASED_MERCHANT.
 */
package com.cyletec.mod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    // The Register for all your custom mobs
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_deleted");

    // --- WATCHER: Tall, thin, 64-block stalker ---
    public static final RegistryObject<EntityType<WatcherEntity>> WATCHER =
            ENTITIES.register("watcher", () ->
                    EntityType.Builder.m_20704_(WatcherEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.7f, 2.7f) // Width, Height
                            .m_20702_(64)        // Client Tracking Range
                            .m_20712_("watcher")  // String ID
            );

    // --- STARER: The silent observer ---
    public static final RegistryObject<EntityType<StarerEntity>> STARER =
            ENTITIES.register("starer", () ->
                    EntityType.Builder.m_20704_(StarerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.7f, 2.0f)
                            .m_20702_(64)
                            .m_20712_("starer")
            );

    // --- HOLLOWED: The zombified anomaly ---
    public static final RegistryObject<EntityType<HollowedEntity>> HOLLOWED =
            ENTITIES.register("hollowed", () ->
                    EntityType.Builder.m_20704_(HollowedEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.8f, 2.2f)
                            .m_20702_(64)
                            .m_20712_("hollowed")
            );

    /**
     * Registers under "intruder". The size 0.8 by 2.6 is just under WATCHER's height.
     */
    public static final RegistryObject<EntityType<IntruderEntity>> INTRUDER =
            ENTITIES.register("intruder", () ->
                    EntityType.Builder.m_20704_(IntruderEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.8f, 2.6f)
                            .m_20702_(64)
                            .m_20712_("intruder")
            );

    /**
     * The only entry wider (1.2) than it is tall (1.0).
     */
    public static final RegistryObject<EntityType<CrawlerEntity>> CRAWLER =
            ENTITIES.register("crawler", () ->
                    EntityType.Builder.m_20704_(CrawlerEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.2f, 1.0f) // Wide, but very short
                            .m_20702_(64)
                            .m_20712_("crawler")
            );

            /**
             * The only chain that calls m_20719_(), and the only one with a tracking value of 128.
             */
            public static final RegistryObject<EntityType<AnomalyArchitectEntity>> ANOMALY_ARCHITECT =
                    ENTITIES.register("anomaly_architect", () ->
                            EntityType.Builder.m_20704_(AnomalyArchitectEntity::new, MobCategory.MONSTER)
                                    // Size: 1.4 wide, 4.2 tall
                                    .m_20699_(1.4f, 4.2f)
                                    // Tracking: 128 blocks
                                    .m_20702_(128)
                                    .m_20719_()
                                    .m_20712_("anomaly_architect")
                    );

                    /**
                     * The field name is THEGIRL, but lookups by id use "thegirl", and m_20712_ is
                     * given the same string.
                     */
                    public static final RegistryObject<EntityType<TheGirlEntity>> THEGIRL =
                            ENTITIES.register("thegirl", () ->
                                    EntityType.Builder.m_20704_(TheGirlEntity::new, MobCategory.MONSTER)
                                            .m_20699_(1F, 1.8f)
                                            .m_20702_(96)
                                            .m_20712_("thegirl")
                            );

                    /**
                     * Shares THEGIRL's size and tracking value and differs only in constructor and
                     * id.
                     */
                    public static final RegistryObject<EntityType<TheGirlStalkerEntity>> THEGIRL_STALKER =
                            ENTITIES.register("thegirl_stalker", () ->
                                    EntityType.Builder.m_20704_(TheGirlStalkerEntity::new, MobCategory.MONSTER)
                                            .m_20699_(1F, 1.8f)
                                            .m_20702_(96)
                                            .m_20712_("thegirl_stalker")
                            );

                            /**
                             * Uses MobCategory.CREATURE, the only entry in this class that does
                             * not use MONSTER.
                             */
                            public static final RegistryObject<EntityType<ErasedMerchantEntity>> ERASED_MERCHANT =
                                    ENTITIES.register("erased_merchant", () ->
                                            EntityType.Builder.m_20704_(ErasedMerchantEntity::new, MobCategory.CREATURE)
                                                    .m_20699_(0.7f, 1.9f)
                                                    .m_20702_(64)
                                                    .m_20712_("erased_merchant")
                                    );

                                    /**
                                     * The registry id is "gatekeeper", not the field name, so any
                                     * lookup by id must use "gatekeeper".
                                     */
                                    public static final RegistryObject<EntityType<MeadowGatekeeperEntity>> MEADOW_GATEKEEPER =
                                            ENTITIES.register("gatekeeper", () ->
                                                    EntityType.Builder.m_20704_(MeadowGatekeeperEntity::new, MobCategory.MONSTER)
                                                            .m_20699_(1.2f, 3.2f) // Tall and imposing
                                                            .m_20702_(96)          // Visible from long range
                                                            .m_20712_("gatekeeper")
                                            );

                                            /**
                                             * At 3.4 high it is the second tallest type here,
                                             * after ANOMALY_ARCHITECT at 4.2.
                                             */
                                            public static final RegistryObject<EntityType<BroadcasterEntity>> BROADCASTER =
                                                    ENTITIES.register("broadcaster", () ->
                                                            EntityType.Builder.m_20704_(BroadcasterEntity::new, MobCategory.MONSTER)
                                                                    .m_20699_(0.8f, 3.4f) // Tall
                                                                    .m_20702_(96)
                                                                    .m_20712_("broadcaster")
                                            );
}
