/*
 * Carries a win amount, the cake box id and a message.
 */
package iwin.vn.json.message.moonfestival;

public class MoonGetCakeWin {
	public Long win;
	public Integer cakeBoxId;
	public String message;
}
