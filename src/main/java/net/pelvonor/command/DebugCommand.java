/*
 * Registers a single server command tree rooted at the literal "obsessed". Each subcommand passes
 * its parsed command context, or just the level, along with an acting entity to one procedure
 * class. Brigadier parses and range-checks every declared argument before any executes lambda
 * runs, so procedures only receive values that passed the argument types set up here. Every lambda
 * repeats the same preamble: read the level, read x, y and z from the source's m_81371_() value,
 * and take the source's entity, using a Forge fake player when that entity is null on a server
 * level. It then calls its procedure and reports 0 to the dispatcher.
 */
package net.pelvonor.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.procedures.BuildingPieceProcedure;
import net.pelvonor.procedures.DebugSpawnProcedure;
import net.pelvonor.procedures.DebugSpiderSpawnProcedure;
import net.pelvonor.procedures.DebugToggleOnKeyPressedProcedure;
import net.pelvonor.procedures.ForceIdkSpawnProcedure;
import net.pelvonor.procedures.IntensityCommandProcedure;
import net.pelvonor.procedures.ObsessedSayProcedure;
import net.pelvonor.procedures.ReportBuildAttemptProcedure;
import net.pelvonor.procedures.ReportUntargetReasonProcedure;
import net.pelvonor.procedures.SetHappinessProcedure;
import net.pelvonor.procedures.SetSpawnTimeProcedure;
import net.pelvonor.procedures.StructureCreationProcedure;
import net.pelvonor.procedures.StructureLoadProcedure;
import net.pelvonor.procedures.TestCodeProcedure;

@Mod.EventBusSubscriber
public class DebugCommand {
	/**
	 * Each firing of RegisterCommandsEvent rebuilds the whole tree and registers it on that
	 * event's dispatcher, so changes to the tree only need to be made in this one method.
	 */
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// The tree is built by nesting: each then() attaches a child to the node it is called on.
		// The parentheses alone decide which node a subcommand or argument hangs under, so moving
		// a closing parenthesis moves a whole branch to a different parent.
		event.getDispatcher()
				.register((LiteralArgumentBuilder<CommandSourceStack>) Commands.m_82127_("obsessed")
						.requires(s -> s.m_6761_(2)).then(
								(LiteralArgumentBuilder<CommandSourceStack>) Commands.m_82127_("debugmode")
										.then(Commands.m_82129_("enable", BoolArgumentType.bool())
												.executes(arguments -> {
													// Every branch repeats this level lookup through
													// Forge's getUnsidedLevel. The x, y and z read next
													// are only passed on by the debug_spawn and
													// building_piece branches.
													Level world = arguments.getSource().getUnsidedLevel();
													double x = arguments.getSource().m_81371_().m_7096_();
													double y = arguments.getSource().m_81371_().m_7098_();
													double z = arguments.getSource().m_81371_().m_7094_();
													// The source may have no entity, which the null
													// check below handles.
													Entity entity = arguments.getSource().m_81373_();
													// A fake player can only be made for a ServerLevel.
													// On any other level the entity stays null, and the
													// procedure receives null.
													if (entity == null && world instanceof ServerLevel _servLevel)
														entity = FakePlayerFactory.getMinecraft((ServerLevel) world);
													// DOWN is the fallback when there is no entity to
													// take m_6350_() from.
													Direction direction = Direction.DOWN;
													if (entity != null)
														direction = entity.m_6350_();

													// The context carries the required "enable" boolean,
													// so the procedure can read it by name. The
													// procedure also receives the sender entity or the
													// fake player.
													DebugToggleOnKeyPressedProcedure.execute(arguments, entity);
													return 0;
												}))) // Debug mode
								.then((LiteralArgumentBuilder<CommandSourceStack>) Commands.m_82127_("force_spawn")
										.executes(arguments -> {
											Level world = arguments.getSource().getUnsidedLevel();
											double x = arguments.getSource().m_81371_().m_7096_();
											double y = arguments.getSource().m_81371_().m_7098_();
											double z = arguments.getSource().m_81371_().m_7094_();
											Entity entity = arguments.getSource().m_81373_();
											if (entity == null && world instanceof ServerLevel _servLevel)
												entity = FakePlayerFactory.getMinecraft((ServerLevel) world);
											Direction direction = Direction.DOWN;
											if (entity != null)
												direction = entity.m_6350_();

											// Only the level and the entity are passed. The
											// procedure gets no context and no coordinates.
											ForceIdkSpawnProcedure.execute(world, entity);
											return 0;
										})) // Force spawn
								.then(Commands.m_82127_("debug_spawn")
										.then(Commands.m_82127_("regular")
												.then(Commands
														.m_82129_("mode_name",
																StringArgumentType.word())
														.executes(arguments -> {
															// Reached by "obsessed debug_spawn regular
															// <mode_name>". word() accepts one unquoted token,
															// so a mode name containing a space fails to parse
															// before this runs.
															Level world = arguments.getSource().getUnsidedLevel();
															double x = arguments.getSource().m_81371_().m_7096_();
															double y = arguments.getSource().m_81371_().m_7098_();
															double z = arguments.getSource().m_81371_().m_7094_();
															Entity entity = arguments.getSource().m_81373_();
															if (entity == null && world instanceof ServerLevel _servLevel)
																entity = FakePlayerFactory
																		.getMinecraft((ServerLevel) world);
															Direction direction = Direction.DOWN;
															if (entity != null)
																direction = entity.m_6350_();

															// This lambda and the force_look lambda below call
															// DebugSpawnProcedure with identical parameters.
															// That makes force_look optional: when it is left
															// out, the context simply holds no force_look value.
															DebugSpawnProcedure.execute(world, x, y, z, arguments,
																	entity);
															return 0;
														})
														.then(Commands.m_82129_("force_look",
																BoolArgumentType.bool()).executes(arguments -> {
																	// Runs when a true or false follows mode_name. The
																	// same position, context and entity reach the same
																	// procedure as the shorter form.
																	Level world = arguments.getSource()
																			.getUnsidedLevel();
																	double x = arguments.getSource().m_81371_()
																			.m_7096_();
																	double y = arguments.getSource().m_81371_()
																			.m_7098_();
																	double z = arguments.getSource().m_81371_()
																			.m_7094_();
																	Entity entity = arguments.getSource().m_81373_();
																	if (entity == null
																			&& world instanceof ServerLevel _servLevel)
																		entity = FakePlayerFactory
																				.getMinecraft((ServerLevel) world);
																	Direction direction = Direction.DOWN;
																	if (entity != null)
																		direction = entity.m_6350_();

																	DebugSpawnProcedure.execute(world, x, y, z,
																			arguments, entity);
																	return 0;
																}))))
										.then(Commands.m_82127_("spider")
												.then(Commands
														.m_82129_("mode_name",
																StringArgumentType.word())
														.executes(arguments -> {
															// The spider branch mirrors "regular" node for node,
															// but dispatches to DebugSpiderSpawnProcedure
															// instead.
															Level world = arguments.getSource().getUnsidedLevel();
															double x = arguments.getSource().m_81371_().m_7096_();
															double y = arguments.getSource().m_81371_().m_7098_();
															double z = arguments.getSource().m_81371_().m_7094_();
															Entity entity = arguments.getSource().m_81373_();
															if (entity == null && world instanceof ServerLevel _servLevel)
																entity = FakePlayerFactory
																		.getMinecraft((ServerLevel) world);
															Direction direction = Direction.DOWN;
															if (entity != null)
																direction = entity.m_6350_();

															// As in the regular branch, the shorter form and the
															// force_look form both end in the same call.
															DebugSpiderSpawnProcedure.execute(world, x, y, z, arguments,
																	entity);
															return 0;
														})
														.then(Commands.m_82129_("force_look",
																BoolArgumentType.bool()).executes(arguments -> {
																	// Reached when force_look is supplied after the
																	// spider mode name.
																	Level world = arguments.getSource()
																			.getUnsidedLevel();
																	double x = arguments.getSource().m_81371_()
																			.m_7096_();
																	double y = arguments.getSource().m_81371_()
																			.m_7098_();
																	double z = arguments.getSource().m_81371_()
																			.m_7094_();
																	Entity entity = arguments.getSource().m_81373_();
																	if (entity == null
																			&& world instanceof ServerLevel _servLevel)
																		entity = FakePlayerFactory
																				.getMinecraft((ServerLevel) world);
																	Direction direction = Direction.DOWN;
																	if (entity != null)
																		direction = entity.m_6350_();

																	DebugSpiderSpawnProcedure.execute(world, x, y, z,
																			arguments, entity);
																	return 0;
																})))))
								.then(Commands.m_82127_("set_happiness")
										.then(Commands.m_82129_("players", EntityArgument.m_91470_())
												.then(Commands
														.m_82129_("happiness_level",
																DoubleArgumentType.doubleArg(-5, 5))
														.executes(arguments -> {
															// doubleArg(-5, 5) bounds happiness_level before
															// execution. For example, 2.5 passes through, while
															// 7 or -6 is rejected by the parser and this lambda
															// never runs.
															Level world = arguments.getSource().getUnsidedLevel();
															double x = arguments.getSource().m_81371_().m_7096_();
															double y = arguments.getSource().m_81371_().m_7098_();
															double z = arguments.getSource().m_81371_().m_7094_();
															Entity entity = arguments.getSource().m_81373_();
															if (entity == null && world instanceof ServerLevel _servLevel)
																entity = FakePlayerFactory
																		.getMinecraft((ServerLevel) world);
															Direction direction = Direction.DOWN;
															if (entity != null)
																direction = entity.m_6350_();

															// The entity here is the command's sender or the
															// fake player, not the "players" targets. The
															// targets are only reachable through the context.
															SetHappinessProcedure.execute(arguments, entity);
															return 0;
														}))))
								.then(Commands.m_82127_("set_intensity")
										.then(Commands.m_82129_("players", EntityArgument.m_91470_())
												.then(Commands
														.m_82129_("intensity_0_to_3",
																DoubleArgumentType.doubleArg(0, 3))
														.executes(arguments -> {
															// intensity_0_to_3 is bounded to 0 through 3
															// inclusive and may be fractional. For example, 1.5
															// is accepted and -1 is rejected during parsing.
															Level world = arguments.getSource().getUnsidedLevel();
															double x = arguments.getSource().m_81371_().m_7096_();
															double y = arguments.getSource().m_81371_().m_7098_();
															double z = arguments.getSource().m_81371_().m_7094_();
															Entity entity = arguments.getSource().m_81373_();
															if (entity == null && world instanceof ServerLevel _servLevel)
																entity = FakePlayerFactory
																		.getMinecraft((ServerLevel) world);
															Direction direction = Direction.DOWN;
															if (entity != null)
																direction = entity.m_6350_();

															// As with set_happiness, the targeted players are
															// carried in the context rather than passed as the
															// entity.
															IntensityCommandProcedure.execute(arguments, entity);
															return 0;
														}))))
								.then(Commands.m_82127_("spawn_time")
										.then(Commands.m_82129_("players", EntityArgument.m_91470_())
												.then(Commands
														.m_82129_("time_in_seconds_before_spawn",
																DoubleArgumentType.doubleArg(0, 9999999))
														.executes(arguments -> {
															// time_in_seconds_before_spawn accepts 0 up to
															// 9999999. A negative value never reaches the
															// procedure.
															Level world = arguments.getSource().getUnsidedLevel();
															double x = arguments.getSource().m_81371_().m_7096_();
															double y = arguments.getSource().m_81371_().m_7098_();
															double z = arguments.getSource().m_81371_().m_7094_();
															Entity entity = arguments.getSource().m_81373_();
															if (entity == null && world instanceof ServerLevel _servLevel)
																entity = FakePlayerFactory
																		.getMinecraft((ServerLevel) world);
															Direction direction = Direction.DOWN;
															if (entity != null)
																direction = entity.m_6350_();

															// The procedure receives the context holding the
															// "players" selector and the seconds value, plus the
															// sender entity.
															SetSpawnTimeProcedure.execute(arguments, entity);
															return 0;
														}))))
								.then(Commands.m_82127_("get_report")
										.then(Commands.m_82127_("last_untarget_reason")
												.then(Commands.m_82129_("players", EntityArgument.m_91466_())
														.executes(arguments -> {
															// For "players", this report builds its argument
															// with EntityArgument.m_91466_(), a different
															// factory from the m_91470_() used by the setters.
															// The selectors it accepts can therefore differ from
															// theirs.
															Level world = arguments.getSource().getUnsidedLevel();
															double x = arguments.getSource().m_81371_().m_7096_();
															double y = arguments.getSource().m_81371_().m_7098_();
															double z = arguments.getSource().m_81371_().m_7094_();
															Entity entity = arguments.getSource().m_81373_();
															if (entity == null && world instanceof ServerLevel _servLevel)
																entity = FakePlayerFactory
																		.getMinecraft((ServerLevel) world);
															Direction direction = Direction.DOWN;
															if (entity != null)
																direction = entity.m_6350_();

															// The context and the sender entity go to the
															// procedure. The chosen player is read from the
															// context.
															ReportUntargetReasonProcedure.execute(arguments, entity);
															return 0;
														})))
										.then(Commands.m_82127_("last_build_attempt").executes(arguments -> {
											// last_build_attempt takes no arguments and sits
											// beside last_untarget_reason under get_report.
											Level world = arguments.getSource().getUnsidedLevel();
											double x = arguments.getSource().m_81371_().m_7096_();
											double y = arguments.getSource().m_81371_().m_7098_();
											double z = arguments.getSource().m_81371_().m_7094_();
											Entity entity = arguments.getSource().m_81373_();
											if (entity == null && world instanceof ServerLevel _servLevel)
												entity = FakePlayerFactory.getMinecraft((ServerLevel) world);
											Direction direction = Direction.DOWN;
											if (entity != null)
												direction = entity.m_6350_();

											// Like force_spawn, this call passes only the level
											// and the entity.
											ReportBuildAttemptProcedure.execute(world, entity);
											return 0;
										})))
								.then(Commands.m_82127_("structure_create")
										.then(Commands.m_82129_("coords_1", BlockPosArgument.m_118239_())
												.then(Commands.m_82129_("coords_2", BlockPosArgument.m_118239_())
														.then(Commands.m_82129_("print_info", BoolArgumentType.bool())
																.executes(arguments -> {
																	// coords_1, coords_2 and print_info are all
																	// required, because the only executes is attached to
																	// print_info. Stopping after either position fails
																	// as an incomplete command.
																	Level world = arguments.getSource()
																			.getUnsidedLevel();
																	double x = arguments.getSource().m_81371_()
																			.m_7096_();
																	double y = arguments.getSource().m_81371_()
																			.m_7098_();
																	double z = arguments.getSource().m_81371_()
																			.m_7094_();
																	Entity entity = arguments.getSource().m_81373_();
																	if (entity == null
																			&& world instanceof ServerLevel _servLevel)
																		entity = FakePlayerFactory
																				.getMinecraft((ServerLevel) world);
																	Direction direction = Direction.DOWN;
																	if (entity != null)
																		direction = entity.m_6350_();

																	// Both block positions and the print_info flag stay
																	// inside the context for the procedure to read.
																	// Coordinates from the source are not passed.
																	StructureCreationProcedure.execute(world, arguments,
																			entity);
																	return 0;
																})))))
								.then(Commands.m_82127_("structure_load")
										.then(Commands.m_82129_("position", BlockPosArgument.m_118239_())
												.then(Commands.m_82129_("structure_type", StringArgumentType.word())
														.then(Commands.m_82129_("slow_build_mode",
																BoolArgumentType.bool()).executes(arguments -> {
																	// structure_load requires a block position, a
																	// one-word structure_type and the slow_build_mode
																	// boolean, in that order, before this runs.
																	Level world = arguments.getSource()
																			.getUnsidedLevel();
																	double x = arguments.getSource().m_81371_()
																			.m_7096_();
																	double y = arguments.getSource().m_81371_()
																			.m_7098_();
																	double z = arguments.getSource().m_81371_()
																			.m_7094_();
																	Entity entity = arguments.getSource().m_81373_();
																	if (entity == null
																			&& world instanceof ServerLevel _servLevel)
																		entity = FakePlayerFactory
																				.getMinecraft((ServerLevel) world);
																	Direction direction = Direction.DOWN;
																	if (entity != null)
																		direction = entity.m_6350_();

																	// The procedure gets the level, the context and the
																	// entity. The position it works on comes from the
																	// "position" argument in the context, not from the
																	// source's x, y and z.
																	StructureLoadProcedure.execute(world, arguments,
																			entity);
																	return 0;
																})))))
								.then(Commands.m_82127_("building_piece")
										.then(Commands.m_82129_("position", BlockPosArgument.m_118239_())
												.then(Commands.m_82129_("nbt", MessageArgument.m_96832_())
														.executes(arguments -> {
															// The message argument "nbt" reads the rest of the
															// input, spaces included. That is why it is the last
															// node in this branch and nothing can follow it.
															Level world = arguments.getSource().getUnsidedLevel();
															double x = arguments.getSource().m_81371_().m_7096_();
															double y = arguments.getSource().m_81371_().m_7098_();
															double z = arguments.getSource().m_81371_().m_7094_();
															Entity entity = arguments.getSource().m_81373_();
															if (entity == null && world instanceof ServerLevel _servLevel)
																entity = FakePlayerFactory
																		.getMinecraft((ServerLevel) world);
															Direction direction = Direction.DOWN;
															if (entity != null)
																direction = entity.m_6350_();

															// Along with the debug spawn calls, this is one of
															// the few calls that passes the source's x, y and z.
															// The "position" argument is also available in the
															// context.
															BuildingPieceProcedure.execute(world, x, y, z, arguments,
																	entity);
															return 0;
														}))))
								.then(Commands.m_82127_("speech")
										.then(Commands
												.m_82129_("players_to_speak_to",
														EntityArgument.m_91470_())
												.then(Commands.m_82129_("low_voice", BoolArgumentType.bool())
														.then(Commands
																.m_82129_("message_to_say",
																		MessageArgument.m_96832_())
																.executes(arguments -> {
																	// speech takes target players, a low_voice boolean
																	// and then a message. The message reads the
																	// remaining input, so it must come last and may
																	// contain spaces.
																	Level world = arguments.getSource()
																			.getUnsidedLevel();
																	double x = arguments.getSource().m_81371_()
																			.m_7096_();
																	double y = arguments.getSource().m_81371_()
																			.m_7098_();
																	double z = arguments.getSource().m_81371_()
																			.m_7094_();
																	Entity entity = arguments.getSource().m_81373_();
																	if (entity == null
																			&& world instanceof ServerLevel _servLevel)
																		entity = FakePlayerFactory
																				.getMinecraft((ServerLevel) world);
																	Direction direction = Direction.DOWN;
																	if (entity != null)
																		direction = entity.m_6350_();

																	// Only the context and the sender entity are passed.
																	// The targets, the voice flag and the text are all
																	// read from the context.
																	ObsessedSayProcedure.execute(arguments, entity);
																	return 0;
																})))))
								.then(Commands.m_82127_("wip").then(Commands.m_82127_("lair")
										.then(Commands.m_82129_("enable_lair_test", BoolArgumentType.bool())
												.executes(arguments -> {
													// Reached by "obsessed wip lair <enable_lair_test>".
													// The boolean is required, because the only executes
													// hangs on it.
													Level world = arguments.getSource().getUnsidedLevel();
													double x = arguments.getSource().m_81371_().m_7096_();
													double y = arguments.getSource().m_81371_().m_7098_();
													double z = arguments.getSource().m_81371_().m_7094_();
													Entity entity = arguments.getSource().m_81373_();
													if (entity == null && world instanceof ServerLevel _servLevel)
														entity = FakePlayerFactory.getMinecraft((ServerLevel) world);
													Direction direction = Direction.DOWN;
													if (entity != null)
														direction = entity.m_6350_();

													// TestCodeProcedure receives the level, the context
													// holding enable_lair_test, and the entity.
													TestCodeProcedure.execute(world, arguments, entity);
													return 0;
												})))));
	}
}
