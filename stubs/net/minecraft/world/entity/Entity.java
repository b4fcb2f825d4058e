// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionHand;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ValueTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.Console;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity extends CapabilityProvider<Entity> implements CommandSource {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	private final int id = NEXT_ID.getAndIncrement();
	private final EntityType<?> type;
	/** level */
	public Level f_19853_;
	/** tickCount */
	public int f_19797_;
	/** maxUpStep */
	public float f_19793_ = 0.6F;
	/** noPhysics */
	public boolean f_19794_;
	@Nullable
	private Entity vehicle;
	private boolean sprinting, shiftKeyDown, swimming;
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 motion = Vec3.f_82478_;
	private CompoundTag persistentData;
	private RemovalReason removalReason;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.f_19853_ = level;
		m_8097_();
		gatherCapabilities();
	}

	/** defineSynchedData */
	protected void m_8097_() {
	}

	/** getId: the number the console shows */
	public int m_19879_() {
		return id;
	}

	/** getType */
	public EntityType<?> m_6095_() {
		return type;
	}

	public String typeId() {
		return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type));
	}

	/** getUUID */
	public UUID m_20148_() {
		return uuid;
	}

	/** getStringUUID */
	public String m_20149_() {
		return uuid.toString();
	}

	/** getName */
	public Component m_7755_() {
		return Component.m_237113_(typeId());
	}

	/** getDisplayName */
	public Component m_5446_() {
		return m_7755_();
	}

	/** getX */
	public final double m_20185_() {
		return x;
	}

	/** getY */
	public final double m_20186_() {
		return y;
	}

	/** getZ */
	public final double m_20189_() {
		return z;
	}

	/** position */
	public final Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	/** blockPosition */
	public BlockPos m_20183_() {
		return new BlockPos(x, y, z);
	}

	/** setPos */
	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** moveTo */
	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		// Leaves xo and zo as they were, unlike Minecraft's moveTo, which resets them to the new
		// spot.
		m_6034_(x, y, z);
		m_146922_(yRot);
		m_146926_(xRot);
	}

	/** teleportTo */
	public void m_6021_(double x, double y, double z) {
		m_6034_(x, y, z);
	}

	/** Moves the entity, into another level when it is not its own. */
	public void teleportToLevel(ServerLevel target, double tx, double ty, double tz) {
		if (f_19853_ instanceof ServerLevel from && from != target) {
			from.forget(this);
			f_19853_ = target;
			m_6034_(tx, ty, tz);
			target.store().entities().add(this);
			Console.print("[dimension] " + m_7755_().getString() + " -> " + target.m_46472_().m_135782_());
			onChangedLevel(from);
		} else {
			m_6021_(tx, ty, tz);
		}
	}

	protected void onChangedLevel(ServerLevel from) {
	}

	/** getYRot */
	public float m_146908_() {
		return yRot;
	}

	/** getXRot */
	public float m_146909_() {
		return xRot;
	}

	/** setYRot */
	public void m_146922_(float rot) {
		yRot = rot;
	}

	/** setXRot */
	public void m_146926_(float rot) {
		xRot = rot;
	}

	/** getDirection: the horizontal way the entity faces */
	public Direction m_6350_() {
		int quarter = Math.floorMod(Math.round(yRot / 90.0F), 4);
		return new Direction[] {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[quarter];
	}

	/** getDeltaMovement */
	public Vec3 m_20184_() {
		return motion;
	}

	/** setDeltaMovement */
	public void m_20256_(Vec3 motion) {
		this.motion = motion;
	}

	/** setDeltaMovement */
	public void m_20334_(double x, double y, double z) {
		m_20256_(new Vec3(x, y, z));
	}

	/** lookAt: turns to face the point */
	public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 from = anchor.apply(this);
		double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
		double flat = Math.sqrt(dx * dx + dz * dz);
		m_146926_((float) -(Math.toDegrees(Math.atan2(dy, flat))));
		m_146922_((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
	}

	/** getBbWidth */
	public float m_20205_() {
		return dimensions != null ? dimensions.f_20377_ : type.width();
	}

	/** getBbHeight */
	public float m_20206_() {
		return dimensions != null ? dimensions.f_20378_ : type.height();
	}

	/** getEyeHeight */
	public float m_20192_() {
		return m_20206_() * 0.85F;
	}

	/** getEyeY */
	public double m_20188_() {
		return y + m_20192_();
	}

	/** getEyePosition */
	public final Vec3 m_20299_(float partialTicks) {
		// partialTicks is ignored: always the current position, with no blend from the last tick.
		return new Vec3(x, m_20188_(), z);
	}

	/** getViewVector: the unit vector the entity looks along */
	public Vec3 m_20252_(float partialTicks) {
		// partialTicks is ignored: always the current turn, unlike Minecraft, which blends from
		// xRotO and yRotO below 1.
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/** getVehicle */
	@Nullable
	public Entity m_20202_() {
		return vehicle;
	}

	/** isPassenger */
	public boolean m_20159_() {
		return vehicle != null;
	}

	/** startRiding */
	public boolean m_20329_(Entity mount) {
		// None of Minecraft's checks, and it always succeeds; the mount finds its riders by
		// scanning the level.
		vehicle = mount;
		return true;
	}

	/** stopRiding */
	public void m_8127_() {
		vehicle = null;
	}

	/** isSprinting */
	public boolean m_20142_() {
		return sprinting;
	}

	/** setSprinting */
	public void m_6858_(boolean value) {
		sprinting = value;
	}

	/** isShiftKeyDown */
	public boolean m_6144_() {
		return shiftKeyDown;
	}

	/** setShiftKeyDown */
	public void m_20260_(boolean value) {
		shiftKeyDown = value;
	}

	/** isSwimming */
	public boolean m_6069_() {
		return swimming;
	}

	/** getBoundingBox */
	public AABB m_20191_() {
		double w = m_20205_() / 2.0;
		return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
	}

	/** distanceToSqr */
	public double m_20238_(Vec3 p) {
		return m_20182_().m_82557_(p);
	}

	/** distanceToSqr */
	public double m_20280_(Entity other) {
		return m_20238_(other.m_20182_());
	}

	/** distanceToSqr */
	public double m_20275_(double px, double py, double pz) {
		return m_20238_(new Vec3(px, py, pz));
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	/** getServer */
	@Nullable
	public MinecraftServer m_20194_() {
		return f_19853_ == null ? null : f_19853_.m_7654_();
	}

	/** getPermissionLevel */
	protected int m_8088_() {
		return 0;
	}

	/** createCommandSourceStack: commands run as this entity, where it stands */
	public CommandSourceStack m_20203_() {
		return new CommandSourceStack(this, m_20182_(), new Vec2(xRot, yRot), f_19853_ instanceof ServerLevel l ? l : null, m_8088_(),
				m_7755_().getString(), m_5446_(), m_20194_(), this);
	}

	@Override
	public void m_213846_(Component message) {
	}

	@Override
	public boolean m_6999_() {
		return false;
	}

	@Override
	public boolean m_7028_() {
		return false;
	}

	/** tick */
	public void m_8119_() {
		// There is no yo, and xRotO and yRotO are never updated, unlike Minecraft's baseTick.
		f_19790_ = x;
		f_19792_ = z;
		m_6075_();
		Vec3 m = m_20184_();
		// Moves by the motion every tick, unlike Minecraft, where Entity.tick only runs baseTick.
		if (m.f_82479_ != 0 || m.f_82480_ != 0 || m.f_82481_ != 0)
			m_6034_(x + m.f_82479_, fallTo(y + m.f_82480_), z + m.f_82481_);
	}

	/** baseTick */
	public void m_6075_() {
		f_19797_++;
	}

	/** isRemoved */
	public boolean m_213877_() {
		return removalReason != null;
	}

	/** isAlive */
	public boolean m_6084_() {
		return !m_213877_();
	}

	/** remove */
	public void m_142687_(RemovalReason reason) {
		if (removalReason != null)
			return;
		removalReason = reason;
		if (f_19853_ instanceof ServerLevel level) {
			level.forget(this);
			Console.print("[-] #" + id + " " + typeId() + " (" + reason.name().toLowerCase() + ")");
		}
	}

	/** discard */
	public void m_146870_() {
		m_142687_(RemovalReason.DISCARDED);
	}

	/** saveWithoutId: what a save writes for this entity */
	public CompoundTag m_20240_(CompoundTag tag) {
		// Writes id too, unlike Minecraft, where only save adds it.
		tag.m_128359_("id", typeId());
		tag.m_128365_("Pos", new ValueTag("[" + x + "d," + y + "d," + z + "d]"));
		tag.m_128365_("Motion", new ValueTag("[" + motion.f_82479_ + "d," + motion.f_82480_ + "d," + motion.f_82481_ + "d]"));
		tag.m_128365_("Rotation", new ValueTag("[" + yRot + "f," + xRot + "f]"));
		// A string here; Minecraft stores the UUID as an int array.
		tag.m_128359_("UUID", uuid.toString());
		if (persistentData != null)
			tag.m_128365_("ForgeData", persistentData.m_6426_());
		tag.m_128365_("ForgeCaps", serializeCaps());
		m_7380_(tag);
		return tag;
	}

	/** addAdditionalSaveData */
	public void m_7380_(CompoundTag tag) {
	}

	/** readAdditionalSaveData */
	public void m_7378_(CompoundTag tag) {
	}

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}

	/** entityData: the synced values (field initializers run before the constructor calls m_8097_) */
	protected final SynchedEntityData f_19804_ = new SynchedEntityData(this);
	/** xo, zo: where the entity stood when this tick began */
	public double f_19790_, f_19792_;
	/** yRotO, xRotO: last frame's turn, for drawing */
	public float f_19859_, f_19860_;
	@Nullable
	private EntityDimensions dimensions;

	/** getEntityData */
	public SynchedEntityData m_20088_() {
		return f_19804_;
	}

	/** getDimensions: the type's size */
	public EntityDimensions m_6972_(Pose pose) {
		return EntityDimensions.m_20395_(type.width(), type.height());
	}

	/** refreshDimensions: takes the size m_6972_ gives now */
	public void m_6210_() {
		dimensions = m_6972_(Pose.STANDING);
	}

	private List<Entity> passengers() {
		List<Entity> found = new ArrayList<>();
		if (f_19853_ != null)
			for (Entity e : f_19853_.entities())
				if (e.m_20202_() == this)
					found.add(e);
		return found;
	}

	/** getFirstPassenger */
	@Nullable
	public Entity m_146895_() {
		List<Entity> riders = passengers();
		return riders.isEmpty() ? null : riders.get(0);
	}

	/** getIndirectPassengers: its passengers, theirs, and so on */
	public Iterable<Entity> m_146897_() {
		List<Entity> all = new ArrayList<>();
		for (Entity rider : passengers()) {
			all.add(rider);
			rider.m_146897_().forEach(all::add);
		}
		return all;
	}

	/** isVehicle: something rides it */
	public boolean m_20160_() {
		return !passengers().isEmpty();
	}

	/** isInWater: its feet are in water */
	public boolean m_20069_() {
		return f_19853_ != null && f_19853_.m_8055_(m_20183_()).m_60734_() == Blocks.f_49990_;
	}

	/** isInWaterOrBubble */
	public boolean m_20072_() {
		return m_20069_();
	}

	/** onGround: the block just under its feet can be stood on (the stand-in has no falling) */
	public boolean m_20096_() {
		if (f_19853_ == null)
			return false;
		BlockState below = f_19853_.m_8055_(new BlockPos(x, y - 0.01, z));
		return !below.m_60795_() && below.m_60734_().hasCollision();
	}

	/** isInWall: its eyes are inside a solid block */
	public boolean m_5830_() {
		if (f_19853_ == null)
			return false;
		BlockState at = f_19853_.m_8055_(new BlockPos(x, m_20188_(), z));
		return !at.m_60795_() && at.m_60734_().hasCollision();
	}

	/** isInvisible */
	public boolean m_20145_() {
		// Always false, even under invisibility, unlike Minecraft, which reads a synced flag.
		return false;
	}

	/** isInvulnerable: nothing in the stand-in makes an entity invulnerable */
	public boolean m_20147_() {
		return false;
	}

	/** setNoGravity: the stand-in has no gravity to switch off */
	public void m_20242_(boolean noGravity) {
	}

	/** getLookAngle */
	public final Vec3 m_20154_() {
		return m_20252_(1.0F);
	}

	/** getRotationVector: (xRot, yRot) */
	public Vec2 m_20155_() {
		return new Vec2(xRot, yRot);
	}

	/** setYHeadRot: only drawn, and the stand-in draws nothing */
	public void m_5616_(float rot) {
	}

	/** setYBodyRot: only drawn */
	public void m_5618_(float rot) {
	}

	/** getPassengersRidingOffset: how high its riders sit */
	public double m_6048_() {
		return m_20206_() * 0.75;
	}

	/** isPushable: the stand-in pushes nothing */
	public boolean m_6094_() {
		return false;
	}

	/** ignoreExplosion: the stand-in has no explosions */
	public boolean m_6128_() {
		return false;
	}

	/** fireImmune: the stand-in has no fire */
	public boolean m_5825_() {
		return false;
	}

	/** isPushedByFluid: the stand-in has no flowing fluids */
	public boolean m_6063_() {
		return true;
	}

	/** isOnFire: the stand-in has no fire */
	public boolean m_6060_() {
		return false;
	}

	/** interact: a player right-clicks the entity */
	public InteractionResult m_6096_(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	/** The stand-in's one collision: a fall (not of noPhysics entities) stops on top of the first solid block below. */
	private double fallTo(double to) {
		if (to >= y || f_19794_ || f_19853_ == null)
			return to;
		for (int by = (int) Math.ceil(y) - 1; by >= Math.floor(to); by--)
			if (f_19853_.m_8055_(new BlockPos(Math.floor(x), by, Math.floor(z))).m_60815_()) {
				m_20256_(new Vec3(m_20184_().f_82479_, 0, m_20184_().f_82481_));
				return by + 1;
			}
		return to;
	}
}
