/*
 * Defines a tiny monster that holds two synched strings and a synched flag, saves and restores
 * them under its own tag keys, and hands each tick, with its level and coordinates, to
 * LosCheckerOnEntityTickUpdateProcedure. It refuses a long list of damage sources, leaves its push
 * and collision hooks empty, is scaled to a tenth of its inherited size, and resolves both of its
 * sound lookups to the_obsessed:silence.
 */
package net.pelvonor.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.procedures.LosCheckerOnEntityTickUpdateProcedure;

public class LosCheckerEntity extends Monster {
	/**
	 * These accessors are public, so other code can read and write the values through the synched
	 * data; all three are persisted by the save methods below.
	 */
	public static final EntityDataAccessor<String> DATA_uuid_to_compare = SynchedEntityData.m_135353_(LosCheckerEntity.class,
			EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> DATA_confirm_line_of_sight = SynchedEntityData.m_135353_(LosCheckerEntity.class,
			EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<Boolean> DATA_onecheck = SynchedEntityData.m_135353_(LosCheckerEntity.class,
			EntityDataSerializers.f_135035_);

	/**
	 * Ignores the packet contents and builds the entity from the type registered in
	 * PelvoNorModEntities.
	 */
	public LosCheckerEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(PelvoNorModEntities.LOS_CHECKER.get(), world);
	}

	public LosCheckerEntity(EntityType<LosCheckerEntity> type, Level world) {
		super(type, world);
		f_19793_ = 0.0F;
		f_21364_ = 0;
		m_21557_(true);
		m_6210_();
	}

	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Empty strings and false remain in place until a load or a later write changes them.
		this.f_19804_.m_135372_(DATA_uuid_to_compare, "");
		this.f_19804_.m_135372_(DATA_confirm_line_of_sight, "");
		this.f_19804_.m_135372_(DATA_onecheck, false);
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7975_(DamageSource damageSource) {
		// Both sound lookups resolve the same the_obsessed:silence id.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:silence"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:silence"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Checked in order, each returning false: one fixed constant, arrows and players as the
		// direct source, potions and clouds, four more constants, any source whose m_19372_() is
		// true, the "trident" id, two further constants, and then f_19320_ or the "witherSkull"
		// id. Only damage that passes every check reaches the inherited handling.
		if (damagesource == DamageSource.f_19305_)
			return false;
		if (damagesource.m_7640_()instanceof AbstractArrow)
			return false;
		if (damagesource.m_7640_()instanceof Player)
			return false;
		if (damagesource.m_7640_()instanceof ThrownPotion || damagesource.m_7640_()instanceof AreaEffectCloud)
			return false;
		if (damagesource == DamageSource.f_19315_)
			return false;
		if (damagesource == DamageSource.f_19314_)
			return false;
		if (damagesource == DamageSource.f_19312_)
			return false;
		if (damagesource == DamageSource.f_19306_)
			return false;
		if (damagesource.m_19372_())
			return false;
		if (damagesource.m_19385_().equals("trident"))
			return false;
		if (damagesource == DamageSource.f_19321_)
			return false;
		if (damagesource == DamageSource.f_19323_)
			return false;
		if (damagesource == DamageSource.f_19320_ || damagesource.m_19385_().equals("witherSkull"))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public boolean m_6128_() {
		return true;
	}

	@Override
	public boolean m_5825_() {
		return true;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Each key is "Data" followed by the accessor's suffix, and loading reads the same three
		// keys.
		compound.m_128359_("Datauuid_to_compare", this.f_19804_.m_135370_(DATA_uuid_to_compare));
		compound.m_128359_("Dataconfirm_line_of_sight", this.f_19804_.m_135370_(DATA_confirm_line_of_sight));
		compound.m_128379_("Dataonecheck", this.f_19804_.m_135370_(DATA_onecheck));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each entry is restored only when its own key check passes, so a partial tag updates only
		// the entries it holds.
		if (compound.m_128441_("Datauuid_to_compare"))
			this.f_19804_.m_135381_(DATA_uuid_to_compare, compound.m_128461_("Datauuid_to_compare"));
		if (compound.m_128441_("Dataconfirm_line_of_sight"))
			this.f_19804_.m_135381_(DATA_confirm_line_of_sight, compound.m_128461_("Dataconfirm_line_of_sight"));
		if (compound.m_128441_("Dataonecheck"))
			this.f_19804_.m_135381_(DATA_onecheck, compound.m_128471_("Dataonecheck"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Runs after the inherited tick with the current level and coordinates.
		LosCheckerOnEntityTickUpdateProcedure.execute(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	@Override
	public boolean m_6040_() {
		{
			double x = this.m_20185_();
			double y = this.m_20186_();
			double z = this.m_20189_();
			Entity entity = this;
			Level world = this.f_19853_;
			return true;
		}
	}

	@Override
	public boolean m_6063_() {
		{
			double x = this.m_20185_();
			double y = this.m_20186_();
			double z = this.m_20189_();
			Entity entity = this;
			Level world = this.f_19853_;
			return false;
		}
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	@Override
	protected void m_7324_(Entity entityIn) {
	}

	@Override
	protected void m_6138_() {
	}

	public EntityDimensions m_6972_(Pose p_33597_) {
		// Every pose uses a tenth of the inherited size; for example, 0.6 becomes 0.06.
		return super.m_6972_(p_33597_).m_20388_(0.1f);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the Mob base builder and sets six attributes to 0, 999, 99, 0, 16 and 99, in
		// the order below.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0);
		builder = builder.m_22268_(Attributes.f_22276_, 999);
		builder = builder.m_22268_(Attributes.f_22284_, 99);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		builder = builder.m_22268_(Attributes.f_22278_, 99);
		return builder;
	}
}
