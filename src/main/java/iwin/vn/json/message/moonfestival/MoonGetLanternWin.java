/*
 * Carries a win amount and a message for the lantern task.
 */
package iwin.vn.json.message.moonfestival;

public class MoonGetLanternWin {
	public Long win;
	public String message;
}
