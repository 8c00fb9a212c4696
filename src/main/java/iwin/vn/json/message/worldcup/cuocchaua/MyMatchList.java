/*
 * Wraps the player's bets as an ArrayList of MyMatch; the getter returns that same list.
 */
package iwin.vn.json.message.worldcup.cuocchaua;

import java.util.ArrayList;

public class MyMatchList {
    private ArrayList<MyMatch> matchList;

    public MyMatchList() {
    }

    public final ArrayList<MyMatch> getMatchList() {
        return matchList;
    }
}
