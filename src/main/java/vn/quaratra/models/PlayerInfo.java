/*
 * Mutable player profile record: the four boolean flags start true, level starts at -1 and most
 * strings are empty, while firstName, lastName and birthday start null.
 */
package vn.quaratra.models;

public final class PlayerInfo {

	public byte gender, country, type, status = 0;
	public boolean visible = true, active = true, vip = true, online = true;
	public String badge = "", statusText = "";
	public int level = -1, age, points, exp;
	public long coins;
	public short rank;
	public String nickname = "", avatarUrl = "", firstName, lastName, birthday, email = "", phone = "", region = "", title = "", motto = "", clan = "";
	
}
