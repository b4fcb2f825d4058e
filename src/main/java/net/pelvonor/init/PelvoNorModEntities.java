/*
 * Declares 37 entity types in one deferred entity-type register, each from an EntityType.Builder
 * chain, and subscribes two mod-bus handlers that finish their setup. Class loading creates the
 * static fields from top to bottom. Each field passes a name and a builder to register, which
 * queues a supplier, so every field is a handle whose get() works only after the registry event
 * has built the type. During common setup, init queues each entity class's static init to run on
 * the main thread, and registerAttributes gives the game an attribute supplier for every type. The
 * fields, the init calls and the attribute puts list the same 37 types in the same order, so a new
 * type fits by being added in all three places.
 */
package net.pelvonor.init;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.pelvonor.entity.IdkSpiderCeilingEntity;
import net.pelvonor.entity.IdkSpiderCrawlerEntity;
import net.pelvonor.entity.IdkSpiderEnragedEntity;
import net.pelvonor.entity.IdkSpiderFleeEntity;
import net.pelvonor.entity.IdkSpiderJealousEntity;
import net.pelvonor.entity.IdkSpiderNightmareEntity;
import net.pelvonor.entity.IdkSpiderStillEntity;
import net.pelvonor.entity.IdkSpiderThreateningEntity;
import net.pelvonor.entity.IdkStalkerAbductEntity;
import net.pelvonor.entity.IdkStalkerBehindEntity;
import net.pelvonor.entity.IdkStalkerBuildEntity;
import net.pelvonor.entity.IdkStalkerCrawlerEntity;
import net.pelvonor.entity.IdkStalkerDepositEntity;
import net.pelvonor.entity.IdkStalkerDepositFacilityEntity;
import net.pelvonor.entity.IdkStalkerEntity;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerFollowCloseEntity;
import net.pelvonor.entity.IdkStalkerIntrudeEntity;
import net.pelvonor.entity.IdkStalkerJealousEntity;
import net.pelvonor.entity.IdkStalkerLurkerEntity;
import net.pelvonor.entity.IdkStalkerMimicEntity;
import net.pelvonor.entity.IdkStalkerOpportunisticEntity;
import net.pelvonor.entity.IdkStalkerProtectiveEntity;
import net.pelvonor.entity.IdkStalkerSaviourEntity;
import net.pelvonor.entity.IdkStalkerSleepEntity;
import net.pelvonor.entity.IdkStalkerSpawnEntity;
import net.pelvonor.entity.IdkStalkerSprintEntity;
import net.pelvonor.entity.IdkStalkerStillEntity;
import net.pelvonor.entity.IdkStalkerSurpriseEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.entity.IdkStalkerTamedEntity;
import net.pelvonor.entity.IdkStalkerTargeterEntity;
import net.pelvonor.entity.IdkStalkerTrapEntity;
import net.pelvonor.entity.IdkStalkerTreeEntity;
import net.pelvonor.entity.IdkStalkerUnhappyEntity;
import net.pelvonor.entity.LosCheckerEntity;
import net.pelvonor.entity.ObsessedDisplayEntity;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PelvoNorModEntities {
	/**
	 * REGISTRY must stay above every field that calls register, because static initializers run in
	 * textual order: a field placed earlier would see REGISTRY as null and class loading would
	 * fail with a NullPointerException. Entries queued here exist only after REGISTRY has been
	 * registered on the mod event bus and the entity-type registry event has run. Before that,
	 * get() on any field below fails.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "the_obsessed");
	/**
	 * The base stalker sets the pattern nearly every field repeats: MONSTER category (36 of 37
	 * types), velocity updates on, tracking range 200 unless a field below says otherwise, update
	 * interval 3, a client factory, then m_20719_ and m_20699_ with two floats. The explicit
	 * <IdkStalkerEntity> witness types the constructor reference up front. The same
	 * IdkStalkerEntity::new in setCustomClientFactory binds to a different constructor, because
	 * that method takes a different functional interface, so the entity class needs both
	 * constructors.
	 */
	public static final RegistryObject<EntityType<IdkStalkerEntity>> IDK_STALKER = register("idk_stalker",
			EntityType.Builder.<IdkStalkerEntity>m_20704_(IdkStalkerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3).setCustomClientFactory(IdkStalkerEntity::new)
					.m_20719_()
					.m_20699_(0.9f, 1.99f));
	/**
	 * Uses the same 0.9f and 1.99f pair as the base stalker; the sprint type is the third and last
	 * with exactly this pair.
	 */
	public static final RegistryObject<EntityType<IdkStalkerFleeEntity>> IDK_STALKER_FLEE = register("idk_stalker_flee",
			EntityType.Builder.<IdkStalkerFleeEntity>m_20704_(IdkStalkerFleeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3).setCustomClientFactory(IdkStalkerFleeEntity::new)
					.m_20719_()
					.m_20699_(0.9f, 1.99f));
	/**
	 * The only type pairing 0.6f with 1.99f; the intrude and sleep types pair 0.6f with 1.9f
	 * instead, so the second value differs by 0.09 between them.
	 */
	public static final RegistryObject<EntityType<IdkStalkerTreeEntity>> IDK_STALKER_TREE = register("idk_stalker_tree",
			EntityType.Builder.<IdkStalkerTreeEntity>m_20704_(IdkStalkerTreeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerTreeEntity::new)
					.m_20719_()
					.m_20699_(0.6f, 1.99f));
	/**
	 * 0.99f with 0.99f is the most common pair in this class, shared by 15 of the 37 types, from
	 * this one down to the lurker at the end.
	 */
	public static final RegistryObject<EntityType<IdkStalkerAbductEntity>> IDK_STALKER_ABDUCT = register("idk_stalker_abduct",
			EntityType.Builder.<IdkStalkerAbductEntity>m_20704_(IdkStalkerAbductEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerAbductEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	public static final RegistryObject<EntityType<IdkStalkerCrawlerEntity>> IDK_STALKER_CRAWLER = register("idk_stalker_crawler",
			EntityType.Builder.<IdkStalkerCrawlerEntity>m_20704_(IdkStalkerCrawlerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerCrawlerEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	public static final RegistryObject<EntityType<IdkStalkerStillEntity>> IDK_STALKER_STILL = register("idk_stalker_still",
			EntityType.Builder.<IdkStalkerStillEntity>m_20704_(IdkStalkerStillEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerStillEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	/**
	 * 0.99f with 1.99f is the second most common pair, used by 10 types, starting with this one
	 * and including the deposit, spawn and mimic types that follow.
	 */
	public static final RegistryObject<EntityType<IdkStalkerSwimEntity>> IDK_STALKER_SWIM = register("idk_stalker_swim",
			EntityType.Builder.<IdkStalkerSwimEntity>m_20704_(IdkStalkerSwimEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerSwimEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.99f));
	public static final RegistryObject<EntityType<IdkStalkerDepositEntity>> IDK_STALKER_DEPOSIT = register("idk_stalker_deposit",
			EntityType.Builder.<IdkStalkerDepositEntity>m_20704_(IdkStalkerDepositEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerDepositEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.99f));
	public static final RegistryObject<EntityType<IdkStalkerSpawnEntity>> IDK_STALKER_SPAWN = register("idk_stalker_spawn",
			EntityType.Builder.<IdkStalkerSpawnEntity>m_20704_(IdkStalkerSpawnEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerSpawnEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.99f));
	public static final RegistryObject<EntityType<IdkStalkerMimicEntity>> IDK_STALKER_MIMIC = register("idk_stalker_mimic",
			EntityType.Builder.<IdkStalkerMimicEntity>m_20704_(IdkStalkerMimicEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerMimicEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.99f));
	/**
	 * The tracking range drops from the usual 200 to 50 here. The protective, tamed and
	 * spider-jealous types also use 50, the enraged spider uses 100 and the LOS checker 64, so
	 * clients stop tracking these at a shorter distance than the rest.
	 */
	public static final RegistryObject<EntityType<IdkStalkerJealousEntity>> IDK_STALKER_JEALOUS = register("idk_stalker_jealous",
			EntityType.Builder.<IdkStalkerJealousEntity>m_20704_(IdkStalkerJealousEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(50).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerJealousEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	/**
	 * The only type registered under MobCategory.AMBIENT; every other entry uses MONSTER. Any
	 * category-based counting or spawning treats this type with the ambient mobs, not with the
	 * other 36.
	 */
	public static final RegistryObject<EntityType<IdkStalkerUnhappyEntity>> IDK_STALKER_UNHAPPY = register("idk_stalker_unhappy",
			EntityType.Builder.<IdkStalkerUnhappyEntity>m_20704_(IdkStalkerUnhappyEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerUnhappyEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	/**
	 * Intrude and sleep are the two types using 0.6f with 1.9f; a change to one pair does not
	 * carry over to the tree type's 0.6f with 1.99f.
	 */
	public static final RegistryObject<EntityType<IdkStalkerIntrudeEntity>> IDK_STALKER_INTRUDE = register("idk_stalker_intrude",
			EntityType.Builder.<IdkStalkerIntrudeEntity>m_20704_(IdkStalkerIntrudeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerIntrudeEntity::new)
					.m_20719_()
					.m_20699_(0.6f, 1.9f));
	public static final RegistryObject<EntityType<IdkStalkerSleepEntity>> IDK_STALKER_SLEEP = register("idk_stalker_sleep",
			EntityType.Builder.<IdkStalkerSleepEntity>m_20704_(IdkStalkerSleepEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerSleepEntity::new)
					.m_20719_()
					.m_20699_(0.6f, 1.9f));
	public static final RegistryObject<EntityType<IdkStalkerTargeterEntity>> IDK_STALKER_TARGETER = register("idk_stalker_targeter",
			EntityType.Builder.<IdkStalkerTargeterEntity>m_20704_(IdkStalkerTargeterEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerTargeterEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	public static final RegistryObject<EntityType<IdkSpiderStillEntity>> IDK_SPIDER_STILL = register("idk_spider_still",
			EntityType.Builder.<IdkSpiderStillEntity>m_20704_(IdkSpiderStillEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkSpiderStillEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	public static final RegistryObject<EntityType<IdkStalkerFollowCloseEntity>> IDK_STALKER_FOLLOW_CLOSE = register("idk_stalker_follow_close",
			EntityType.Builder.<IdkStalkerFollowCloseEntity>m_20704_(IdkStalkerFollowCloseEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerFollowCloseEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	public static final RegistryObject<EntityType<IdkStalkerSprintEntity>> IDK_STALKER_SPRINT = register("idk_stalker_sprint",
			EntityType.Builder.<IdkStalkerSprintEntity>m_20704_(IdkStalkerSprintEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerSprintEntity::new)
					.m_20719_()
					.m_20699_(0.9f, 1.99f));
	/**
	 * The chain wraps at a different point from its neighbours, but the values match the plain
	 * deposit type: range 200, interval 3, and 0.99f with 1.99f.
	 */
	public static final RegistryObject<EntityType<IdkStalkerDepositFacilityEntity>> IDK_STALKER_DEPOSIT_FACILITY = register("idk_stalker_deposit_facility",
			EntityType.Builder.<IdkStalkerDepositFacilityEntity>m_20704_(IdkStalkerDepositFacilityEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200)
					.setUpdateInterval(3).setCustomClientFactory(IdkStalkerDepositFacilityEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.99f));
	public static final RegistryObject<EntityType<IdkStalkerBehindEntity>> IDK_STALKER_BEHIND = register("idk_stalker_behind",
			EntityType.Builder.<IdkStalkerBehindEntity>m_20704_(IdkStalkerBehindEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerBehindEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	/**
	 * 0.05f with 0.05f is the smallest pair in the class, half of the LOS checker's 0.1f and about
	 * a twentieth of the usual 0.99f.
	 */
	public static final RegistryObject<EntityType<IdkStalkerSurpriseEntity>> IDK_STALKER_SURPRISE = register("idk_stalker_surprise",
			EntityType.Builder.<IdkStalkerSurpriseEntity>m_20704_(IdkStalkerSurpriseEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerSurpriseEntity::new)
					.m_20719_()
					.m_20699_(0.05f, 0.05f));
	/**
	 * Tracking range 50, the same as the jealous, tamed and spider-jealous types.
	 */
	public static final RegistryObject<EntityType<IdkStalkerProtectiveEntity>> IDK_STALKER_PROTECTIVE = register("idk_stalker_protective",
			EntityType.Builder.<IdkStalkerProtectiveEntity>m_20704_(IdkStalkerProtectiveEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(50).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerProtectiveEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	public static final RegistryObject<EntityType<IdkStalkerTamedEntity>> IDK_STALKER_TAMED = register("idk_stalker_tamed",
			EntityType.Builder.<IdkStalkerTamedEntity>m_20704_(IdkStalkerTamedEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(50).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerTamedEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	public static final RegistryObject<EntityType<IdkStalkerOpportunisticEntity>> IDK_STALKER_OPPORTUNISTIC = register("idk_stalker_opportunistic",
			EntityType.Builder.<IdkStalkerOpportunisticEntity>m_20704_(IdkStalkerOpportunisticEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerOpportunisticEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.99f));
	public static final RegistryObject<EntityType<IdkSpiderJealousEntity>> IDK_SPIDER_JEALOUS = register("idk_spider_jealous",
			EntityType.Builder.<IdkSpiderJealousEntity>m_20704_(IdkSpiderJealousEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(50).setUpdateInterval(3)
					.setCustomClientFactory(IdkSpiderJealousEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	/**
	 * The only type pairing 0.9f with 0.99f; the other 0.9f types use 1.99f or 1.8f as the second
	 * value.
	 */
	public static final RegistryObject<EntityType<IdkSpiderFleeEntity>> IDK_SPIDER_FLEE = register("idk_spider_flee",
			EntityType.Builder.<IdkSpiderFleeEntity>m_20704_(IdkSpiderFleeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkSpiderFleeEntity::new)
					.m_20719_()
					.m_20699_(0.9f, 0.99f));
	/**
	 * The spider crawler and the trap type are the two that use 0.99f with 1.69f.
	 */
	public static final RegistryObject<EntityType<IdkSpiderCrawlerEntity>> IDK_SPIDER_CRAWLER = register("idk_spider_crawler",
			EntityType.Builder.<IdkSpiderCrawlerEntity>m_20704_(IdkSpiderCrawlerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkSpiderCrawlerEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.69f));
	public static final RegistryObject<EntityType<IdkStalkerSaviourEntity>> IDK_STALKER_SAVIOUR = register("idk_stalker_saviour",
			EntityType.Builder.<IdkStalkerSaviourEntity>m_20704_(IdkStalkerSaviourEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerSaviourEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.99f));
	public static final RegistryObject<EntityType<IdkStalkerTrapEntity>> IDK_STALKER_TRAP = register("idk_stalker_trap",
			EntityType.Builder.<IdkStalkerTrapEntity>m_20704_(IdkStalkerTrapEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerTrapEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.69f));
	/**
	 * The only type with tracking range 100, between the 50 used by the jealous group and the
	 * usual 200.
	 */
	public static final RegistryObject<EntityType<IdkSpiderEnragedEntity>> IDK_SPIDER_ENRAGED = register("idk_spider_enraged",
			EntityType.Builder.<IdkSpiderEnragedEntity>m_20704_(IdkSpiderEnragedEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(100).setUpdateInterval(3)
					.setCustomClientFactory(IdkSpiderEnragedEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	public static final RegistryObject<EntityType<IdkSpiderCeilingEntity>> IDK_SPIDER_CEILING = register("idk_spider_ceiling",
			EntityType.Builder.<IdkSpiderCeilingEntity>m_20704_(IdkSpiderCeilingEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkSpiderCeilingEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));
	public static final RegistryObject<EntityType<IdkSpiderThreateningEntity>> IDK_SPIDER_THREATENING = register("idk_spider_threatening",
			EntityType.Builder.<IdkSpiderThreateningEntity>m_20704_(IdkSpiderThreateningEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkSpiderThreateningEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.99f));
	/**
	 * Built and categorized exactly like the creature types: MONSTER, range 200, 0.99f with 1.99f.
	 * It also gets an init call and an attribute entry below, so its class must provide both
	 * static methods.
	 */
	public static final RegistryObject<EntityType<ObsessedDisplayEntity>> OBSESSED_DISPLAY = register("obsessed_display",
			EntityType.Builder.<ObsessedDisplayEntity>m_20704_(ObsessedDisplayEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(ObsessedDisplayEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.99f));
	public static final RegistryObject<EntityType<IdkSpiderNightmareEntity>> IDK_SPIDER_NIGHTMARE = register("idk_spider_nightmare",
			EntityType.Builder.<IdkSpiderNightmareEntity>m_20704_(IdkSpiderNightmareEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkSpiderNightmareEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 1.99f));
	/**
	 * The only type with 0.9f and 1.8f; no other field in the class uses 1.8f.
	 */
	public static final RegistryObject<EntityType<IdkStalkerBuildEntity>> IDK_STALKER_BUILD = register("idk_stalker_build",
			EntityType.Builder.<IdkStalkerBuildEntity>m_20704_(IdkStalkerBuildEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerBuildEntity::new)
					.m_20719_()
					.m_20699_(0.9f, 1.8f));
	/**
	 * Tracking range 64 and a 0.1f pair set this type apart from the others. Otherwise it is
	 * registered the same way: MONSTER category, velocity updates, a client factory. The attribute
	 * handler below puts an entry for it, so its class must be a living entity.
	 */
	public static final RegistryObject<EntityType<LosCheckerEntity>> LOS_CHECKER = register("los_checker",
			EntityType.Builder.<LosCheckerEntity>m_20704_(LosCheckerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(LosCheckerEntity::new)
					.m_20719_()
					.m_20699_(0.1f, 0.1f));
	/**
	 * Last entry; a type appended after it would also be appended at the end of init and of
	 * registerAttributes to keep the three lists in the same order.
	 */
	public static final RegistryObject<EntityType<IdkStalkerLurkerEntity>> IDK_STALKER_LURKER = register("idk_stalker_lurker",
			EntityType.Builder.<IdkStalkerLurkerEntity>m_20704_(IdkStalkerLurkerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(200).setUpdateInterval(3)
					.setCustomClientFactory(IdkStalkerLurkerEntity::new)
					.m_20719_()
					.m_20699_(0.99f, 0.99f));

	/**
	 * The type parameter T ties the builder's entity class to the returned RegistryObject, so each
	 * field keeps its exact EntityType<...> type without a cast. One string serves as both the
	 * registry key and the argument to m_20712_, so the two can never differ. DeferredRegister
	 * rejects a second registration of the same name, which would fail while this class is
	 * loading.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The supplier delays m_20712_ until the registry event asks for the entry, so loading
		// this class builds no EntityType. The lambda captures the builder object passed in, so
		// configuration done on that builder before the event still takes effect.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * Common setup can run alongside other mods' setup on worker threads. enqueueWork hands the
	 * Runnable to the loader to run on the main thread once the parallel phase ends, so these
	 * static init methods do not overlap with other mods' setup work.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// All 37 calls share one Runnable, so Java runs them strictly in sequence. An exception
		// from any call ends the Runnable and skips every call after it in the list.
		event.enqueueWork(() -> {
			// The calls follow the field declaration order, starting with the base stalker. What
			// each init configures is defined in its own entity class.
			IdkStalkerEntity.init();
			IdkStalkerFleeEntity.init();
			IdkStalkerTreeEntity.init();
			IdkStalkerAbductEntity.init();
			IdkStalkerCrawlerEntity.init();
			IdkStalkerStillEntity.init();
			IdkStalkerSwimEntity.init();
			IdkStalkerDepositEntity.init();
			IdkStalkerSpawnEntity.init();
			IdkStalkerMimicEntity.init();
			IdkStalkerJealousEntity.init();
			IdkStalkerUnhappyEntity.init();
			IdkStalkerIntrudeEntity.init();
			IdkStalkerSleepEntity.init();
			IdkStalkerTargeterEntity.init();
			IdkSpiderStillEntity.init();
			IdkStalkerFollowCloseEntity.init();
			IdkStalkerSprintEntity.init();
			IdkStalkerDepositFacilityEntity.init();
			IdkStalkerBehindEntity.init();
			IdkStalkerSurpriseEntity.init();
			IdkStalkerProtectiveEntity.init();
			IdkStalkerTamedEntity.init();
			IdkStalkerOpportunisticEntity.init();
			IdkSpiderJealousEntity.init();
			IdkSpiderFleeEntity.init();
			IdkSpiderCrawlerEntity.init();
			IdkStalkerSaviourEntity.init();
			IdkStalkerTrapEntity.init();
			IdkSpiderEnragedEntity.init();
			IdkSpiderCeilingEntity.init();
			IdkSpiderThreateningEntity.init();
			ObsessedDisplayEntity.init();
			IdkSpiderNightmareEntity.init();
			IdkStalkerBuildEntity.init();
			// The LOS checker gets the same init treatment as the creature types; it is second to
			// last only because its field is declared second to last.
			LosCheckerEntity.init();
			IdkStalkerLurkerEntity.init();
		});
	}

	/**
	 * EntityAttributeCreationEvent is posted after the entity-type registry has been filled, which
	 * is why get() on each RegistryObject works here. Each custom living entity type needs exactly
	 * one put here for its default attributes. The signature of put requires each type here to
	 * extend LivingEntity, so each entity class used below must be a living entity.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each entry pairs a registered type with the builder returned by that class's static
		// createAttributes, passed through m_22265_. The compiler does not check that the key and
		// the value come from the same class, so pairing IDK_STALKER with another class's
		// createAttributes would compile and give this type the wrong attributes.
		event.put(IDK_STALKER.get(), IdkStalkerEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_FLEE.get(), IdkStalkerFleeEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_TREE.get(), IdkStalkerTreeEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_ABDUCT.get(), IdkStalkerAbductEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_CRAWLER.get(), IdkStalkerCrawlerEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_STILL.get(), IdkStalkerStillEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_SWIM.get(), IdkStalkerSwimEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_DEPOSIT.get(), IdkStalkerDepositEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_SPAWN.get(), IdkStalkerSpawnEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_MIMIC.get(), IdkStalkerMimicEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_JEALOUS.get(), IdkStalkerJealousEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_UNHAPPY.get(), IdkStalkerUnhappyEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_INTRUDE.get(), IdkStalkerIntrudeEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_SLEEP.get(), IdkStalkerSleepEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_TARGETER.get(), IdkStalkerTargeterEntity.createAttributes().m_22265_());
		event.put(IDK_SPIDER_STILL.get(), IdkSpiderStillEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_FOLLOW_CLOSE.get(), IdkStalkerFollowCloseEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_SPRINT.get(), IdkStalkerSprintEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_DEPOSIT_FACILITY.get(), IdkStalkerDepositFacilityEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_BEHIND.get(), IdkStalkerBehindEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_SURPRISE.get(), IdkStalkerSurpriseEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_PROTECTIVE.get(), IdkStalkerProtectiveEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_TAMED.get(), IdkStalkerTamedEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_OPPORTUNISTIC.get(), IdkStalkerOpportunisticEntity.createAttributes().m_22265_());
		event.put(IDK_SPIDER_JEALOUS.get(), IdkSpiderJealousEntity.createAttributes().m_22265_());
		event.put(IDK_SPIDER_FLEE.get(), IdkSpiderFleeEntity.createAttributes().m_22265_());
		event.put(IDK_SPIDER_CRAWLER.get(), IdkSpiderCrawlerEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_SAVIOUR.get(), IdkStalkerSaviourEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_TRAP.get(), IdkStalkerTrapEntity.createAttributes().m_22265_());
		event.put(IDK_SPIDER_ENRAGED.get(), IdkSpiderEnragedEntity.createAttributes().m_22265_());
		event.put(IDK_SPIDER_CEILING.get(), IdkSpiderCeilingEntity.createAttributes().m_22265_());
		event.put(IDK_SPIDER_THREATENING.get(), IdkSpiderThreateningEntity.createAttributes().m_22265_());
		event.put(OBSESSED_DISPLAY.get(), ObsessedDisplayEntity.createAttributes().m_22265_());
		event.put(IDK_SPIDER_NIGHTMARE.get(), IdkSpiderNightmareEntity.createAttributes().m_22265_());
		event.put(IDK_STALKER_BUILD.get(), IdkStalkerBuildEntity.createAttributes().m_22265_());
		event.put(LOS_CHECKER.get(), LosCheckerEntity.createAttributes().m_22265_());
		// Closing entry, matching the last field and the last init call; the three lists each hold
		// 37 entries in the same order.
		event.put(IDK_STALKER_LURKER.get(), IdkStalkerLurkerEntity.createAttributes().m_22265_());
	}
}
