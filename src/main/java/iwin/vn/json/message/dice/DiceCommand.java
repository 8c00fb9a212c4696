/*
 * Command names for fetching the player's stars and placing a star bet.
 */
package iwin.vn.json.message.dice;

public class DiceCommand {
	public static final String GET_MY_STARS = "GET_MY_STARS";
	public static final String BET_STARS = "BET_STARS";
}
