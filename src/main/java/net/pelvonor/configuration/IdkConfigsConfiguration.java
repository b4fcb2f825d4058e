/*
 * Declares a Forge config specification and builds all of its entries in one static initializer,
 * grouped under the sections Spawning, Difficulty and Other. Each entry pairs a file key and its
 * explanatory text with a default value. The result is stored in a public static handle that other
 * code reads. Once the spec is registered and the file is loaded, reads through these handles
 * return the file's values. BUILDER must be fully configured before SPEC is built, so every define
 * call happens first and build is the last statement.
 */
package net.pelvonor.configuration;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class IdkConfigsConfiguration {
	/**
	 * Declared before the static block on purpose: Java runs static initializers in textual order,
	 * so moving this line below the block would leave BUILDER null when the block runs.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Assigned only at the end of the static block, after every entry has been defined on BUILDER,
	 * so the built spec contains all of them.
	 */
	public static final ForgeConfigSpec SPEC;
	/**
	 * Each handle is final and assigned exactly once in the static block. The Double handles get
	 * their type from the explicit (double) or D-suffixed default passed to define.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> STALK_FREQUENCY;
	public static final ForgeConfigSpec.ConfigValue<Double> ORIGINAL_SPAWNRATE;
	public static final ForgeConfigSpec.ConfigValue<Double> GUARANTEED_TARGET_TIME;
	public static final ForgeConfigSpec.ConfigValue<Double> PATIENCE;
	public static final ForgeConfigSpec.ConfigValue<Boolean> SPLASH_TEXT;
	public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOW_MULTIPLE_TARGETS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOW_HALLUCINATIONS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOW_CREATIVE_TARGET;
	public static final ForgeConfigSpec.ConfigValue<Boolean> OBSESSED_GRIEFING;
	public static final ForgeConfigSpec.ConfigValue<Double> SINGLE_TARGET_INTEREST;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CUSTOM_GIFTS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_CHAT_COOLDOWN;
	public static final ForgeConfigSpec.ConfigValue<Boolean> ARACHNOPHOBIA_ALLOW;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WHITELIST_MOBS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> ITEM_STEALING;
	public static final ForgeConfigSpec.ConfigValue<Boolean> BUILDING_ALLOW;
	public static final ForgeConfigSpec.ConfigValue<Boolean> HORSE_STEALING;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ATTACK_ON_SIGHT;

	static {
		// push opens a named section and pop closes it, so the three entries up to the next pop
		// are stored under Spawning in the file.
		BUILDER.push("Spawning");
		// Plain define accepts any double from the file. The minimum and maximum in the text are
		// not enforced by the spec itself.
		STALK_FREQUENCY = BUILDER.comment(
				"You can boost the frequency of the obsessed stalking its targets by increasing this number (4,000 default), or decrease it by lowering it (minimum=0, maximum effect=6000)")
				.define("Stalk Frequency", (double) 4000);
		ORIGINAL_SPAWNRATE = BUILDER.comment(
				"You can boost the frequency of the original targeting version of the obsessed by increasing this number (2400 default), or decrease it by lowering it (minimum=0, maximum effect=4600)")
				.define("Natural Targeter Spawnrate", (double) 2400);
		// Measured in seconds, per its text. With the default 3600, forced targeting would apply
		// one hour after world spawn.
		GUARANTEED_TARGET_TIME = BUILDER.comment(
				"If a player is not targeted within X seconds of world spawn, targeting will be forced (3600 by default, equivalent to an hour). Set to an extreme high number to effectively disable.")
				.define("Guaranteed Initial Targeting Time", (double) 3600);
		// Every push in this block is matched by a pop before the next push, so the sections stay
		// siblings rather than nesting.
		BUILDER.pop();
		BUILDER.push("Difficulty");
		// The default passed to define is 8.0, and that is the value written to a fresh file
		// regardless of the numbers quoted in the text.
		PATIENCE = BUILDER.comment(
				"Minimum 1.0, default 5.0. Controls how many obsessed spawns occur before each time its mood decreases automatically. E.g. with default value of 10.0, every eight times it spawns, it will decrease its mood by 1 point (mood range is -5 to 5).")
				.define("Obsessed Patience", 8D);
		BUILDER.pop();
		// Everything from here until the final pop belongs to the Other section.
		BUILDER.push("Other");
		SPLASH_TEXT = BUILDER.comment("Set to false to disable the initial welcome text shown to players on first world load").define("Splash Text", true);
		ALLOW_MULTIPLE_TARGETS = BUILDER.comment(
				"Allow multiple players to be targeted, or only one per world? Set to true if you would like to allow multiple obsessions at a time.")
				.define("Allow Multiple Targets", false);
		ALLOW_HALLUCINATIONS = BUILDER.comment(
				"Set to false to disable hallucination entities/jumpscares. This includes the bed version, block breaking version, targeter popup, and various spider versions")
				.define("Enable Hallucination Entities", true);
		ALLOW_CREATIVE_TARGET = BUILDER
				.comment("FALSE by default. If you set this to true, it is recommended to also set Allow Multiple Targets to true. Enables creative/spectator mode players to retain obsessed targeting.")
				.define("Allow Targeting Creative/Spectator Players", false);
		OBSESSED_GRIEFING = BUILDER.comment(
				"Enabled by default. The Obsessed can open wooden doors, replace regular torches with redstone equivalents, and plant wither roses in intruder mode, and break leaves, non-stained glass, and doors when abducting or in certain spider modes. Plus it places blocks sometimes in the mimicking mode. Set to false to prevent these")
				.define("Allow Obsessed Griefing", true);
		SINGLE_TARGET_INTEREST = BUILDER.comment(
				"If you do not have the above 'allow multiple targets' mode enabled, the obsessed will lose interest after X amount of seconds of its target player not being on the server while other players are present, or being in a non-overworld dimension continuously. 2400 seconds by default (60 minutes).")
				.define("Seconds before losing interest in single target mode", (double) 3600);
		// defineList with the validator entry -> true accepts every element, so malformed item IDs
		// are not rejected at load time. The two default strings are placeholder examples rather
		// than real IDs.
		CUSTOM_GIFTS = BUILDER.comment(
				"If you would like to add more items that can be given to the obsessed as gifts, simply add their item IDs to this list (mod items will require the mod part, e.g. arphex:scorched_soup).")
				.defineList("Customise gifts", List.of("gift:id (add as many as you want)", "gift:id"), entry -> true);
		DISABLE_CHAT_COOLDOWN = BUILDER.comment(
				"The Obsessed can mimic chat messages and remember things you said. This is uncommon and often has a cooldown of up to 2.5 minutes, even if it doesn't answer. Set to false to disable that cooldown.")
				.define("Chat cooldown", true);
		ARACHNOPHOBIA_ALLOW = BUILDER.comment(
				"By default, the obsessed is an arachnoid entity, and can transform into its spider form, making up a major portion of the mod's horror aspects. Set to false to disable all spider forms.")
				.define("Allow arachnophobia elements", true);
		// Its entries may be a full mob ID or a bare mod prefix ending in a colon. The spec stores
		// them as plain strings, and any matching against those two forms happens wherever the
		// list is read.
		WHITELIST_MOBS = BUILDER.comment(
				"Add names of any mobs here that you don't want the obsessed to be able to attack (IDs of mobs from summon command, or just include mod ID to protect all mobs from that mod)")
				.defineList("Whitelist mobs",
						List.of("minecraft:villager", "modname: (another option - ignores all mobs from a particular mod)",
								"(add as many as you need, replace this)"),
						entry -> true);
		ITEM_STEALING = BUILDER.comment(
				"The intruder mode version can rarely steal an item from your chests (one item at a time max, and only from chests' top left slot). You'll later get it back as a deposit gift, with all attributes of the item preserved. Set to false to disable this mechanic.")
				.define("Allow Item Stealing", true);
		BUILDING_ALLOW = BUILDER.comment("Set to false to disable the entity from building structures in your world, including copying yours").define("Allow Building Structures",
				true);
		HORSE_STEALING = BUILDER.comment("If set to true, the obsessed can attempt to steal tamed horses and ride off with them for a short period.").define("Horse Stealing", true);
		// The default entries use a trailing-hyphen mod-prefix form, such as the_knocker-, as the
		// text describes. As with the other lists, every string passes validation.
		ATTACK_ON_SIGHT = BUILDER.comment(
				"With this config file, you can make the Obsessed attack any specified mobs on sight from any mod, simply by adding their registry IDs in this list. It triggers attacks from flee modes, and will not attack invulnerable or invisible mobs. You can target all mobs from a mod by adding an entry like: arphex-")
				.defineList("Mobs to attack on sight", List.of("the_knocker-", "man_from_the_shadow-"), entry -> true);
		BUILDER.pop();
		// build freezes the structure defined above, so any entry defined after this call would
		// not be part of SPEC.
		SPEC = BUILDER.build();
	}
}
