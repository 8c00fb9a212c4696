/*
 * Lantern task state: win amount, message, whether the task is done and whether its win was
 * received.
 */
package iwin.vn.json.message.moonfestival;

public class MoonLanternTask {
	public Long win;
	public String message;
	public Boolean isReceivedWin;
	public Boolean isDone;
}
