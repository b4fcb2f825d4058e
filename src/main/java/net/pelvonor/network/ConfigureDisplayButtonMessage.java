/*
 * Carries a button number and a block position from client to server as four ints, where the
 * handler hands them to one of four display procedures. The client side builds the message with
 * the int constructor, buffer writes it, the byte-buffer constructor reads it back on the other
 * end, and handler queues the action for the sender.
 */
package net.pelvonor.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.procedures.DecrementAnimationTypeProcedure;
import net.pelvonor.procedures.DecrementDisplayTexProcedure;
import net.pelvonor.procedures.IncrementAnimationTypeProcedure;
import net.pelvonor.procedures.IncrementDisplayTexProcedure;

/** A configure-display button pressed on the client, run on the server for the player who pressed it. */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ConfigureDisplayButtonMessage {
	/**
	 * All four are fixed once built; the block position is sent as separate ints rather than as
	 * one packed value.
	 */
	private final int buttonID, x, y, z;

	/**
	 * Reads in the same order buffer writes, button first then x, y, z; changing either order
	 * alone garbles every field.
	 */
	public ConfigureDisplayButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public ConfigureDisplayButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Four ints, so each message is 16 bytes of payload.
	 */
	public static void buffer(ConfigureDisplayButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(ConfigureDisplayButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		// Work is queued rather than run here so the procedures touch the world on the game
		// thread, not the network thread.
		NetworkEvent.Context context = contextSupplier.get();
		// The sender is looked up inside the queued task, so a message with no sender player
		// reaches handleButtonAction with null and is dropped there.
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		// Marked handled at once, before the queued task has run.
		context.setPacketHandled(true);
	}

	/** Buttons 0 and 1 step the display's animation down and up, 2 and 3 its texture. */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// Also covers a message arriving with no sending player.
		if (entity == null)
			return;
		Level world = entity.f_19853_;
		// Skips the press unless the level has the given position loaded, so a position from the
		// client that is far away or unloaded does nothing.
		if (!world.m_46805_(new BlockPos(x, y, z)))
			return;
		// The checks are separate ifs, but the ids are distinct so at most one procedure runs; an
		// id outside 0 to 3 does nothing.
		if (buttonID == 0)
			DecrementAnimationTypeProcedure.execute(world, x, y, z, entity);
		if (buttonID == 1)
			IncrementAnimationTypeProcedure.execute(world, x, y, z, entity);
		// The texture procedures get only the position, not the player.
		if (buttonID == 2)
			DecrementDisplayTexProcedure.execute(world, x, y, z);
		if (buttonID == 3)
			IncrementDisplayTexProcedure.execute(world, x, y, z);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered under id 2; ids 0 and 1 on the same handler belong to the variable sync
		// messages, so a new message needs a fresh id.
		PelvoNorMod.PACKET_HANDLER.registerMessage(2, ConfigureDisplayButtonMessage.class, ConfigureDisplayButtonMessage::buffer,
				ConfigureDisplayButtonMessage::new, ConfigureDisplayButtonMessage::handler);
	}
}
