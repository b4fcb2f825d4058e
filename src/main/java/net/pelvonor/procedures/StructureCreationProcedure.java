/*
 * Captures the non-air blocks inside a box set by two command block positions, up to 21 blocks per
 * axis, as one text string and stores it on the calling entity's player-variable capability. The
 * single static method reads coords_1 and coords_2 afresh from the command context at each use. It
 * starts from the lower X and Z and the higher Y, then walks X up, Z up and Y down. It appends one
 * entry per non-air block and spawns a debug particle at every visited position. Entries are
 * offsets from the box's X center, its bottom Y and its lowest Z, so they do not depend on where
 * the box sat in the world. The print_info flag controls chat feedback and logging; when any axis
 * span exceeds 20, nothing is scanned or stored.
 */
package net.pelvonor.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

/**
 * Holds only the static execute entry point and keeps no state between calls.
 */
public class StructureCreationProcedure {
	/**
	 * Runs the whole capture for one command call. arguments must hold the block-position
	 * arguments coords_1 and coords_2 and a boolean print_info. world is read for block states and
	 * receives the particles, and entity receives the result in its capability and, if it is a
	 * player, the chat messages.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// With no entity there is nowhere to store the result, so the command does nothing, not
		// even the range messages.
		if (entity == null)
			return;
		// Placeholder only; each innermost loop pass overwrites it with the state read from the
		// world before it is used.
		BlockState block = Blocks.f_50016_.m_49966_();
		// counter_x, counter_y and counter_z form the scan cursor, moved one block per loop pass.
		double counter_x = 0;
		double counter_y = 0;
		double counter_z = 0;
		// init_x and init_z hold the lower X and Z, and start_y the lower Y; entry offsets are
		// measured from these, while init_y is set to the higher Y.
		double init_x = 0;
		double init_y = 0;
		double init_z = 0;
		double start_y = 0;
		// Negative half of the X span, rounded, added to every X offset so recorded X runs roughly
		// from minus half the span to plus half instead of from 0.
		double center_x = 0;
		String blockName = "";
		// Accumulates one entry per non-air block, in scan order, in the form ~dx ~dy ~dz name
		// followed by a slash.
		String capturedandsaved = "";
		// Each anonymous object re-reads one coordinate from the command context. If the lookup
		// throws CommandSyntaxException, the trace is printed and 0 is used, so a bad argument
		// becomes coordinate 0 instead of aborting. This branch makes the lower X the start; on
		// equal X the coords_2 branch runs with the same value.
		if (new Object() {
			public double getX() {
				try {
					return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return 0;
			}
		}.getX() < new Object() {
			public double getX() {
				try {
					return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return 0;
			}
		}.getX()) {
			// Worked example: x1 = 10 and x2 = 15 give round(10 - 12.5) = round(-2.5) = -2,
			// because Math.round rounds halves up, so X offsets run from -2 to 3. With x2 = 16 the
			// result is -3, giving -3 to 3.
			center_x = Math.round(new Object() {
				public double getX() {
					try {
						return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return 0;
				}
			}.getX()
					- (new Object() {
						public double getX() {
							try {
								return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return 0;
						}
					}.getX() + new Object() {
						public double getX() {
							try {
								return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return 0;
						}
					}.getX())
					/ 2);
			// The cursor and the X origin both start at the lower X.
			counter_x = new Object() {
				public double getX() {
					try {
						return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return 0;
				}
			}.getX();
			init_x = new Object() {
				public double getX() {
					try {
						return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return 0;
				}
			}.getX();
		} else {
			// Mirror of the branch above, with coords_2 as the lower or equal X.
			center_x = Math
					.round(new Object() {
						public double getX() {
							try {
								return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return 0;
						}
					}.getX()
							- (new Object() {
								public double getX() {
									try {
										return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
									} catch (CommandSyntaxException e) {
										e.printStackTrace();
									}
									return 0;
								}
							}.getX() + new Object() {
								public double getX() {
									try {
										return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
									} catch (CommandSyntaxException e) {
										e.printStackTrace();
									}
									return 0;
								}
							}.getX())
							/ 2);
			counter_x = new Object() {
				public double getX() {
					try {
						return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return 0;
				}
			}.getX();
			init_x = new Object() {
				public double getX() {
					try {
						return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return 0;
				}
			}.getX();
		}
		// Y offsets are measured up from the bottom of the box, so the lowest layer is recorded as
		// ~0.
		start_y = Math.min(new Object() {
			public double getY() {
				try {
					return BlockPosArgument.m_118242_(arguments, "coords_1").m_123342_();
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return 0;
			}
		}.getY(), new Object() {
			public double getY() {
				try {
					return BlockPosArgument.m_118242_(arguments, "coords_2").m_123342_();
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return 0;
			}
		}.getY());
		// init_y takes the higher Y; on equal Y the coords_2 value is used.
		if (new Object() {
			public double getY() {
				try {
					return BlockPosArgument.m_118242_(arguments, "coords_1").m_123342_();
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return 0;
			}
		}.getY() > new Object() {
			public double getY() {
				try {
					return BlockPosArgument.m_118242_(arguments, "coords_2").m_123342_();
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return 0;
			}
		}.getY()) {
			init_y = new Object() {
				public double getY() {
					try {
						return BlockPosArgument.m_118242_(arguments, "coords_1").m_123342_();
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return 0;
				}
			}.getY();
		} else {
			init_y = new Object() {
				public double getY() {
					try {
						return BlockPosArgument.m_118242_(arguments, "coords_2").m_123342_();
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return 0;
				}
			}.getY();
		}
		// init_z is the lower Z and the origin for Z offsets; on equal Z the coords_2 value is
		// used.
		if (new Object() {
			public double getZ() {
				try {
					return BlockPosArgument.m_118242_(arguments, "coords_1").m_123343_();
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return 0;
			}
		}.getZ() < new Object() {
			public double getZ() {
				try {
					return BlockPosArgument.m_118242_(arguments, "coords_2").m_123343_();
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return 0;
			}
		}.getZ()) {
			init_z = new Object() {
				public double getZ() {
					try {
						return BlockPosArgument.m_118242_(arguments, "coords_1").m_123343_();
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return 0;
				}
			}.getZ();
		} else {
			init_z = new Object() {
				public double getZ() {
					try {
						return BlockPosArgument.m_118242_(arguments, "coords_2").m_123343_();
					} catch (CommandSyntaxException e) {
						e.printStackTrace();
					}
					return 0;
				}
			}.getZ();
		}
		// Span check on all three axes; a difference of exactly 20 still passes. If any axis is
		// wider, the else branch at the end only reports it, and the stored capture is left as it
		// was.
		if ((Math.abs(new Object() {
			public double getZ() {
				try {
					return BlockPosArgument.m_118242_(arguments, "coords_1").m_123343_();
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return 0;
			}
		}.getZ() - new Object() {
			public double getZ() {
				try {
					return BlockPosArgument.m_118242_(arguments, "coords_2").m_123343_();
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
				}
				return 0;
			}
		}.getZ())) <= 20
				&& (Math.abs(new Object() {
					public double getY() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_1").m_123342_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getY() - new Object() {
					public double getY() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_2").m_123342_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getY())) <= 20
				&& (Math.abs(new Object() {
					public double getX() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getX() - new Object() {
					public double getX() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getX())) <= 20) {
			// Each of the three nested loops is capped at 21 iterations and also breaks once it
			// passes the far bound. The span check above allows a difference of 20, which means 21
			// blocks per axis, so the cap still reaches the far corner.
			for (int index0 = 0; index0 < 21; index0++) {
				// Each X column restarts Z from the lower Z bound.
				if (new Object() {
					public double getZ() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_1").m_123343_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getZ() < new Object() {
					public double getZ() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_2").m_123343_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getZ()) {
					// On equal Z this takes the coords_2 value, which is the same number.
					counter_z = new Object() {
						public double getZ() {
							try {
								return BlockPosArgument.m_118242_(arguments, "coords_1").m_123343_();
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return 0;
						}
					}.getZ();
				} else {
					counter_z = new Object() {
						public double getZ() {
							try {
								return BlockPosArgument.m_118242_(arguments, "coords_2").m_123343_();
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return 0;
						}
					}.getZ();
				}
				// For each Z line, Y restarts at the top of the box because the loop below walks
				// downward.
				for (int index1 = 0; index1 < 21; index1++) {
					if (new Object() {
						public double getY() {
							try {
								return BlockPosArgument.m_118242_(arguments, "coords_1").m_123342_();
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return 0;
						}
					}.getY() > new Object() {
						public double getY() {
							try {
								return BlockPosArgument.m_118242_(arguments, "coords_2").m_123342_();
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return 0;
						}
					}.getY()) {
						// The higher Y is the start because each column is scanned top to bottom.
						counter_y = new Object() {
							public double getY() {
								try {
									return BlockPosArgument.m_118242_(arguments, "coords_1").m_123342_();
								} catch (CommandSyntaxException e) {
									e.printStackTrace();
								}
								return 0;
							}
						}.getY();
					} else {
						counter_y = new Object() {
							public double getY() {
								try {
									return BlockPosArgument.m_118242_(arguments, "coords_2").m_123342_();
								} catch (CommandSyntaxException e) {
									e.printStackTrace();
								}
								return 0;
							}
						}.getY();
					}
					// Walks from the higher Y down to the lower one, reading one block per pass;
					// the break checks below usually end it before the 21-pass cap.
					for (int index2 = 0; index2 < 21; index2++) {
						{
							// The cursor doubles only ever hold whole-numbered argument values
							// shifted by whole steps, so they map directly onto a block position.
							BlockPos _bp = new BlockPos(counter_x, counter_y, counter_z);
							BlockState _bs = world.m_8055_(_bp);
							block = _bs;
						}
						// Removes every closing brace and every 'Block{' from the state's text
						// form; whatever remains, including any property text, becomes the
						// recorded name.
						blockName = (block + "").replace("}", "").replace("Block{", "");
						// Only states whose name contains minecraft:air are skipped; every other
						// state, with or without properties, is recorded.
						if (!blockName.contains("minecraft:air")) {
							// Worked example: corners (10,64,5) and (15,66,8) with a block at
							// (12,65,7) give dx = round(12 - 10 + -2) = 0, dy = round(65 - 64) = 1
							// and dz = round(7 - 5) = 2, so the entry is ~0 ~1 ~2 followed by the
							// name and a slash.
							capturedandsaved = capturedandsaved + "~" + Math.round(counter_x - init_x + center_x) + " " + "~"
									+ Math.round(counter_y - start_y) + " " + "~" + Math.round(counter_z - init_z) + " " + blockName + "/";
						}
						// A debug particle marks every visited position, air included, with zero
						// velocity, so the scanned box is visible while the command runs.
						world.m_7106_(PelvoNorModParticleTypes.DEBUG_PARTICLE.get(), counter_x, counter_y, counter_z, 0, 0, 0);
						// Step down one block; the checks below end the column once the cursor
						// passes the lower Y.
						counter_y = counter_y - 1;
						// Whichever corner has the higher Y was the start, so the other corner's Y
						// is the lower bound compared against.
						if (new Object() {
							public double getY() {
								try {
									return BlockPosArgument.m_118242_(arguments, "coords_1").m_123342_();
								} catch (CommandSyntaxException e) {
									e.printStackTrace();
								}
								return 0;
							}
						}.getY() > new Object() {
							public double getY() {
								try {
									return BlockPosArgument.m_118242_(arguments, "coords_2").m_123342_();
								} catch (CommandSyntaxException e) {
									e.printStackTrace();
								}
								return 0;
							}
						}.getY()) {
							if (counter_y < new Object() {
								public double getY() {
									try {
										return BlockPosArgument.m_118242_(arguments, "coords_2").m_123342_();
									} catch (CommandSyntaxException e) {
										e.printStackTrace();
									}
									return 0;
								}
							}.getY()) {
								break;
							}
						} else {
							if (counter_y < new Object() {
								public double getY() {
									try {
										return BlockPosArgument.m_118242_(arguments, "coords_1").m_123342_();
									} catch (CommandSyntaxException e) {
										e.printStackTrace();
									}
									return 0;
								}
							}.getY()) {
								break;
							}
						}
					}
					// Advance to the next Z line; the checks below stop the Z loop once the cursor
					// passes the higher Z of the two corners.
					counter_z = counter_z + 1;
					if (new Object() {
						public double getZ() {
							try {
								return BlockPosArgument.m_118242_(arguments, "coords_1").m_123343_();
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return 0;
						}
					}.getZ() < new Object() {
						public double getZ() {
							try {
								return BlockPosArgument.m_118242_(arguments, "coords_2").m_123343_();
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return 0;
						}
					}.getZ()) {
						if (counter_z > new Object() {
							public double getZ() {
								try {
									return BlockPosArgument.m_118242_(arguments, "coords_2").m_123343_();
								} catch (CommandSyntaxException e) {
									e.printStackTrace();
								}
								return 0;
							}
						}.getZ()) {
							break;
						}
					} else {
						if (counter_z > new Object() {
							public double getZ() {
								try {
									return BlockPosArgument.m_118242_(arguments, "coords_1").m_123343_();
								} catch (CommandSyntaxException e) {
									e.printStackTrace();
								}
								return 0;
							}
						}.getZ()) {
							break;
						}
					}
				}
				// Advance to the next X column; passing the higher X of the two corners ends the
				// whole scan.
				counter_x = counter_x + 1;
				if (new Object() {
					public double getX() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getX() < new Object() {
					public double getX() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getX()) {
					if (counter_x > new Object() {
						public double getX() {
							try {
								return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return 0;
						}
					}.getX()) {
						break;
					}
				} else {
					if (counter_x > new Object() {
						public double getX() {
							try {
								return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
							} catch (CommandSyntaxException e) {
								e.printStackTrace();
							}
							return 0;
						}
					}.getX()) {
						break;
					}
				}
			}
			// Chat feedback depends on print_info, but the result below is stored either way.
			if (BoolArgumentType.getBool(arguments, "print_info")) {
				// Any entry is longer than one character, so a length above 1 means at least one
				// block was captured; an empty capture gets the red message instead.
				if (capturedandsaved.length() > 1) {
					// Messages go only to players and only when the player's level is not client
					// side; the section-sign codes a and c color the text green and red.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(
								Component.m_237113_("\u00a7aThis command is for development use primarily, result printed to log and structure saved (try \"mimic\" in load command)"),
								(false));
				} else {
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_("\u00a7cNo valid blocks found in range"), (false));
				}
			}
			// Clears the stored capture and syncs it before the new value is written, so the first
			// slice appended below starts from empty and not from an earlier capture. If the
			// entity has no such capability, ifPresent skips this and the later writes.
			String stored_output = "";
			entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.imitation_structure_storage = stored_output;
				capability.syncPlayerVariables(entity);
			});
			// Captures over 58000 characters are handled in slices of 58000 characters, for at
			// most 10 passes.
			if (capturedandsaved.length() > 58000) {
				for (int index3 = 0; index3 < 10; index3++) {
					if (capturedandsaved.length() > 58000) {
						// blockName is reused here to hold the current slice.
						blockName = capturedandsaved.substring(0, 58000);
						// Each slice is logged as its own line when print_info is set.
						if (BoolArgumentType.getBool(arguments, "print_info")) {
							PelvoNorMod.LOGGER.info(blockName);
						}
						// Reads the stored value, falling back to a fresh PlayerVariables default
						// when the capability is absent, and appends the slice to it.
						String _setval = ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new PelvoNorModVariables.PlayerVariables())).imitation_structure_storage) + blockName;
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.imitation_structure_storage = _setval;
							capability.syncPlayerVariables(entity);
						});
						// Drops the slice just stored so the next pass works on the remainder; for
						// example, 130000 characters leave 72000 after the first pass and 14000
						// after the second.
						capturedandsaved = capturedandsaved.substring(58000, capturedandsaved.length());
					} else {
						String _setval = capturedandsaved;
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.imitation_structure_storage = _setval;
							capability.syncPlayerVariables(entity);
						});
						if (BoolArgumentType.getBool(arguments, "print_info")) {
							PelvoNorMod.LOGGER.info(capturedandsaved);
						}
						break;
					}
				}
			} else {
				// Captures of up to 58000 characters, the empty one included, are logged when
				// print_info is set and stored in one write.
				if (BoolArgumentType.getBool(arguments, "print_info")) {
					PelvoNorMod.LOGGER.info(capturedandsaved);
				}
				String _setval = capturedandsaved;
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.imitation_structure_storage = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			// With print_info false, an oversized box produces no output at all.
			if (BoolArgumentType.getBool(arguments, "print_info")) {
				// Reports only the first axis over the limit, checked X, then Y, then Z. The
				// values are doubles, so corners at X 10 and 40 produce 'Your X range from 10.0 to
				// 40.0 exceeded 20 blocks limit (30.0)'.
				if (Math.abs(new Object() {
					public double getX() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getX() - new Object() {
					public double getX() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getX()) > 20) {
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(
								Component.m_237113_("\u00a7cYour X range from "
										+ (new Object() {
											public double getX() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getX())
										+ " to " + (new Object() {
											public double getX() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getX())
										+ " exceeded 20 blocks limit ("
										+ (Math.abs(new Object() {
											public double getX() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_1").m_123341_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getX() - new Object() {
											public double getX() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_2").m_123341_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getX())) + ")"),
								(false));
				} else if (Math.abs(new Object() {
					public double getY() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_1").m_123342_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getY() - new Object() {
					public double getY() {
						try {
							return BlockPosArgument.m_118242_(arguments, "coords_2").m_123342_();
						} catch (CommandSyntaxException e) {
							e.printStackTrace();
						}
						return 0;
					}
				}.getY()) > 20) {
					// Reached only when X is within the limit, so this reports a Y span above 20.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(
								Component.m_237113_("\u00a7cYour Y range from "
										+ (new Object() {
											public double getY() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_1").m_123342_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getY())
										+ " to " + (new Object() {
											public double getY() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_2").m_123342_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getY())
										+ " exceeded 20 blocks limit ("
										+ (Math.abs(new Object() {
											public double getY() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_1").m_123342_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getY() - new Object() {
											public double getY() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_2").m_123342_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getY())) + ")"),
								(false));
				} else {
					// Reaching here means X and Y are both within 20, so the failed span check can
					// only have come from Z.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(
								Component.m_237113_("\u00a7cYour Z range from "
										+ (new Object() {
											public double getZ() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_1").m_123343_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getZ())
										+ " to " + (new Object() {
											public double getZ() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_2").m_123343_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getZ())
										+ " exceeded 20 blocks limit ("
										+ (Math.abs(new Object() {
											public double getZ() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_1").m_123343_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getZ() - new Object() {
											public double getZ() {
												try {
													return BlockPosArgument.m_118242_(arguments, "coords_2").m_123343_();
												} catch (CommandSyntaxException e) {
													e.printStackTrace();
												}
												return 0;
											}
										}.getZ())) + ")"),
								(false));
				}
			}
		}
	}
}
