/*
 * Command names for getting the board minimum and maximum and for setting client information.
 */
package iwin.vn.json.message.command;

public class SmartPhoneCommand {
	public static final String GET_BOARD_MIN_MAX = "GET_BOARD_MIN_MAX";
	public static final String SET_CLIENT_INFOR = "SET_CLIENT_INFOR";
}
