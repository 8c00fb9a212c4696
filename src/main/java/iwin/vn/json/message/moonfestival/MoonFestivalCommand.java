/*
 * Command names for receiving a festival item, getting lantern and cake tasks, and claiming the
 * cake or lantern task win.
 */
package iwin.vn.json.message.moonfestival;

public class MoonFestivalCommand {
	
	public static final String	RECEIVED_MOONFESTIVAL_ITEM	= "RECEIVED_MOONFESTIVAL_ITEM";
	public static final String	GET_LANTERN_TASK	= "GET_LANTERN_TASK";
	
	public static final String	GET_CAKE_TASKS	= "GET_CAKE_TASKS";
	public static final String	GET_WIN_CAKE_TASK	= "GET_WIN_CAKE_TASK";
	public static final String	GET_WIN_LANTERN_TASK	= "GET_WIN_LANTERN_TASK";
}
