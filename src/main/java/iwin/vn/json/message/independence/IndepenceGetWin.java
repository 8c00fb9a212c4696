/*
 * Carries a win amount as a Long together with a message text.
 */
package iwin.vn.json.message.independence;

public class IndepenceGetWin {
	public Long win;
	public String message;
}
