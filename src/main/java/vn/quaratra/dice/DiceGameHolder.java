/*
 * Lazily creates one shared DiceGameHolder on the first getInstance call and returns that same
 * instance on every later call.
 */
package vn.quaratra.dice;

public final class DiceGameHolder {
	private static DiceGameHolder instance;

	public static DiceGameHolder getInstance() {
		if (instance == null) {
			instance = new DiceGameHolder();
		}
		return instance;
	}
}
