/*
 * Carries the list of cake tasks and the player's count of cakes.
 */
package iwin.vn.json.message.moonfestival;

import java.util.ArrayList;

public class MoonCakeTaskList {
	public ArrayList<MoonCakeTask>	list;
	public Integer					numMyCakes;
}
