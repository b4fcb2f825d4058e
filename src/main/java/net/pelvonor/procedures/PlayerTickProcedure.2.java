package net.pelvonor.procedures;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.network.PelvoNorModVariables;

@Mod.EventBusSubscriber
public class PlayerTickProcedure {

	/**
	 * The field is written before syncPlayerVariables runs, so the sync carries the new value.
	 * Swapping the two lines would send the previous value. has_repellant is a double, not a
	 * boolean, so callers pass a number even when using it as a flag.
	 */
	private static void setHasRepellant138(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.has_repellant = value;
		var.syncPlayerVariables(entity);
	}

	private static void setObsessedPopup137(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.obsessed_popup = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * This setter and setOneTimeForce134 do exactly the same thing. The numeric suffix has no
	 * effect on behaviour, so either one can be used.
	 */
	private static void setOneTimeForce136(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.one_time_force = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdktarget135(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idktarget = value;
		var.syncPlayerVariables(entity);
	}

	private static void setOneTimeForce134(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.one_time_force = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood133(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * Every setIdkmood variant writes idkmood directly. No range or clamp is applied here, so any
	 * bounds on the mood value must be enforced by the caller before the call.
	 */
	private static void setIdkmood132(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * All the setLastTargeterSpawnfail setters (118 to 129) write the same field and are
	 * interchangeable. The string is stored as given, with no trimming or checking here.
	 */
	private static void setLastTargeterSpawnfail129(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastTargeterSpawnfail128(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastTargeterSpawnfail127(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastTargeterSpawnfail126(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastTargeterSpawnfail125(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastTargeterSpawnfail124(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastTargeterSpawnfail123(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastTargeterSpawnfail122(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastTargeterSpawnfail120(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastTargeterSpawnfail119(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastTargeterSpawnfail118(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * The four setStoreSpeech setters (114 to 117) all write store_speech with no transformation.
	 */
	private static void setStoreSpeech117(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.store_speech = value;
		var.syncPlayerVariables(entity);
	}

	private static void setStoreSpeech116(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.store_speech = value;
		var.syncPlayerVariables(entity);
	}

	private static void setStoreSpeech115(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.store_speech = value;
		var.syncPlayerVariables(entity);
	}

	private static void setStoreSpeech114(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.store_speech = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * last_untarget_reason has four identical setters: 112, 8, 6 and 2.
	 */
	private static void setLastUntargetReason112(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_untarget_reason = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * idktarget is written by five identical setters (135, 111, 7, 5 and 1). Each one syncs
	 * separately, so setting the flag and then a reason costs two syncs.
	 */
	private static void setIdktarget111(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idktarget = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * The value replaces time_outside_overworld outright rather than adding to it. Any running
	 * total has to be computed by the caller first, for example passing 41 when the stored value
	 * is 40 and one more unit has passed.
	 */
	private static void setTimeOutsideOverworld104(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.time_outside_overworld = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * Like time_outside_overworld, obsession_length is overwritten, not incremented.
	 */
	private static void setObsessionLength103(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.obsession_length = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood102(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * Each gift setter touches exactly one giftN field. Two setters exist per flag, for example
	 * gift13 here and setGift1382 below. Because each call syncs on its own, setting all thirteen
	 * flags in a row triggers thirteen syncs.
	 */
	private static void setGift13101(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift13 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift12100(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift12 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift1199(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift11 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift1098(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift10 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift997(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift9 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift896(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift8 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift795(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift7 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift694(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift6 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift593(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift5 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift492(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift4 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift391(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift3 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift290(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift2 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift189(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift1 = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * idkhealth_perplayer is stored as given. This setter and the variants suffixed 87, 39, 38 and
	 * 35 are identical.
	 */
	private static void setIdkhealthPerplayer88(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkhealth_perplayer = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkhealthPerplayer87(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkhealth_perplayer = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood86(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood85(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood84(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift1382(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift13 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood81(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift1279(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift12 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood78(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift1176(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift11 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood75(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift1073(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift10 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood72(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift970(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift9 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood69(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift867(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift8 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood66(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift764(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift7 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood63(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift661(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift6 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood60(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift558(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift5 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood57(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift455(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift4 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood54(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift352(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift3 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood51(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift249(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift2 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood48(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift146(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift1 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkmood40(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkhealthPerplayer39(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkhealth_perplayer = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkhealthPerplayer38(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkhealth_perplayer = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdkhealthPerplayer35(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkhealth_perplayer = value;
		var.syncPlayerVariables(entity);
	}

	private static void setObsessionLength30(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.obsession_length = value;
		var.syncPlayerVariables(entity);
	}

	private static void setTimeOutsideOverworld9(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.time_outside_overworld = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastUntargetReason8(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_untarget_reason = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdktarget7(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idktarget = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastUntargetReason6(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_untarget_reason = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdktarget5(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idktarget = value;
		var.syncPlayerVariables(entity);
	}

	private static void setLastUntargetReason2(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_untarget_reason = value;
		var.syncPlayerVariables(entity);
	}

	private static void setIdktarget1(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idktarget = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * obsessed_popup is a double, and this setter matches setObsessedPopup137.
	 */
	private static void setObsessedPopup0(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.obsessed_popup = value;
		var.syncPlayerVariables(entity);
	}
}
