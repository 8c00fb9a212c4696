/*
 * One cake box task: box id, cake and box counts, the player's own box count, whether the win can
 * be claimed, and the win amount and message. The five constants number the box kinds 1 to 5.
 */
package iwin.vn.json.message.moonfestival;

public class MoonCakeTask {
	public static final int	BOX_CAKE_HAT_SEN	= 1;
	public static final int	BOX_CAKE_THAP_CAM_LAP_XUONG	= 2;
	public static final int	BOX_CAKE_JAMBON_BAT_BUU	= 3;
	public static final int	BOX_CAKE_GA_QUAY_JAMBON	= 4;
	public static final int	BOX_CAKE_HAI_SAN	= 5;
	
	public Integer	id;
	public Integer	numCake;
	public Integer	numBox;
	public Integer	numMyBox;
	/**
	 * Unlike the boxed fields, this primitive defaults to false rather than null when it is not
	 * set.
	 */
	public boolean	canGetWin;
	
	public Long		win;
	public String	message;
}
