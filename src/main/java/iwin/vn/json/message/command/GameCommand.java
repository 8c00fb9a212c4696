/*
 * Command name strings for game state, board limits, board creation, listing owned boards and
 * registration success; each value equals its name.
 */
package iwin.vn.json.message.command;

public class GameCommand {

	public static final String GAME_STATE = "GAME_STATE";

	public static final String GET_MIN_MAX_BOARD = "GET_MIN_MAX_BOARD";
	public static final String CREATE_BOARD = "CREATE_BOARD";
	public static final String GET_OWNER_BOARD_LIST = "GET_OWNER_BOARD_LIST";
	public static final String REGISTER_SUCCESS = "REGISTER_SUCCESS";
}
