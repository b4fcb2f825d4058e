/*
 * Returns the constant 0.01 on every call, with no inputs or side effects.
 */
package net.pelvonor.procedures;

public class MiniObsessedProcedure {
	public static double execute() {
		return 0.01;
	}
}
