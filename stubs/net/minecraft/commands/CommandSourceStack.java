// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.commands;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
	private final CommandSource source;
	private final Vec3 position;
	private final Vec2 rotation;
	private final ServerLevel level;
	private final int permission;
	private final String textName;
	private final Component displayName;
	private final MinecraftServer server;
	@Nullable
	private final Entity entity;
	private final boolean silent;

	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permission, String textName,
			Component displayName, MinecraftServer server, @Nullable Entity entity) {
		this(source, position, rotation, level, permission, textName, displayName, server, entity, false);
	}

	private CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permission, String textName,
			Component displayName, MinecraftServer server, @Nullable Entity entity, boolean silent) {
		this.source = source;
		this.position = position;
		this.rotation = rotation;
		this.level = level;
		this.permission = permission;
		this.textName = textName;
		this.displayName = displayName;
		this.server = server;
		this.entity = entity;
		this.silent = silent;
	}

	/** withSuppressedOutput */
	public CommandSourceStack m_81324_() {
		return new CommandSourceStack(source, position, rotation, level, permission, textName, displayName, server, entity, true);
	}

	/** withEntity */
	public CommandSourceStack m_81329_(Entity entity) {
		return new CommandSourceStack(source, position, rotation, level, permission, entity.m_7755_().getString(), entity.m_5446_(), server, entity,
				silent);
	}

	/** withPosition */
	public CommandSourceStack m_81348_(Vec3 position) {
		return new CommandSourceStack(source, position, rotation, level, permission, textName, displayName, server, entity, silent);
	}

	/** withLevel */
	public CommandSourceStack m_81327_(ServerLevel level) {
		return new CommandSourceStack(source, position, rotation, level, permission, textName, displayName, server, entity, silent);
	}

	/** getEntity */
	@Nullable
	public Entity m_81373_() {
		return entity;
	}

	/** getPosition */
	public Vec3 m_81371_() {
		return position;
	}

	/** getRotation */
	public Vec2 m_81376_() {
		return rotation;
	}

	/** getLevel */
	public ServerLevel m_81372_() {
		return level;
	}

	public Level getUnsidedLevel() {
		return level;
	}

	/** getServer */
	public MinecraftServer m_81377_() {
		return server;
	}

	/** hasPermission */
	public boolean m_6761_(int level) {
		return permission >= level;
	}

	/** sendSuccess */
	public void m_81354_(Component message, boolean allowLogging) {
		// allowLogging is ignored in this stub; Minecraft also broadcasts the message to operators
		// when it is true and the source informs admins.
		if (!silent && source.m_6999_())
			source.m_213846_(message);
	}

	/** sendFailure */
	public void m_81352_(Component message) {
		// Minecraft colours the failure message red before sending it; this stub sends it as
		// given.
		if (!silent && source.m_7028_())
			source.m_213846_(message);
	}
}
