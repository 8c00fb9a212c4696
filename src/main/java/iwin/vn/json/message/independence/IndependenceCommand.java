/*
 * Command names for getting the player's flags, reporting a received flag and getting the win;
 * each value matches its name.
 */
package iwin.vn.json.message.independence;

public class IndependenceCommand {
	public static final String INDEPENDENCE_GET_MY_FLAGS = "INDEPENDENCE_GET_MY_FLAGS";
	public static final String INDEPENDENCE_RECEIVED_FLAG = "INDEPENDENCE_RECEIVED_FLAG";
	public static final String INDEPENDENCE_GET_WIN = "INDEPENDENCE_GET_WIN";
}
