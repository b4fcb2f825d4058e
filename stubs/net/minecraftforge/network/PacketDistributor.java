// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** Who receives a packet sent to clients. The one process has one client: the logged-in player's. */
public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
	public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>();
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

	public PacketTarget with(Supplier<T> input) {
		T target = input.get();
		return new PacketTarget(client -> this == PLAYER ? client == target : this != DIMENSION || client.f_19853_.m_46472_() == target);
	}

	public PacketTarget noArg() {
		return new PacketTarget(client -> true);
	}

	public record PacketTarget(java.util.function.Predicate<ServerPlayer> reaches) {
	}
}
