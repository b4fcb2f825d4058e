/*
 * Does nothing: execute takes no arguments and returns at once.
 */
package net.pelvonor.procedures;

public class RequiredForAnimProcedure {
	public static void execute() {
	}
}
