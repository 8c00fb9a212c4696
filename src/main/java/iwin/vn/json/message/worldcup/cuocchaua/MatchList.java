/*
 * Wraps an ArrayList of Match; the getter returns the stored list itself, so changes to it change
 * this object.
 */
package iwin.vn.json.message.worldcup.cuocchaua;

import java.util.ArrayList;

public class MatchList {
    private ArrayList<Match> matchList;

    public MatchList() {
    }

    public final ArrayList<Match> getMatchList() {
        return matchList;
    }
}
