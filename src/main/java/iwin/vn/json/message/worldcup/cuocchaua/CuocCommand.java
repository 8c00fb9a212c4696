/*
 * Names the five command strings for listing matches, betting, looking up the ticket price and
 * collecting winnings; each value equals its constant name.
 */
package iwin.vn.json.message.worldcup.cuocchaua;

public class CuocCommand {
    public static final String GET_MATCH_LIST = "GET_MATCH_LIST";
    public static final String GET_MY_MATCH_LIST = "GET_MY_MATCH_LIST";

    public static final String BET_TEAM = "BET_TEAM";
    public static final String GET_TICKET_PRICE = "GET_TICKET_PRICE";
    public static final String GET_WIN = "GET_WIN";
}
