/*
 * Carries one bet. The match, team and ticket count go in through setters, and the outcome comes
 * back through the getters for isSucceed and message, which have no setters.
 */
package iwin.vn.json.message.worldcup.cuocchaua;

public class BetMatch {
    private Integer matchID;
    private Boolean isSucceed;
    private Integer teamID;
    private String message;
    private Integer tickets;

    public final Integer getMatchID() {
        return matchID;
    }

    public final void setMatchID(Integer matchID) {
        this.matchID = matchID;
    }

    public final Boolean getIsSucceed() {
        return isSucceed;
    }

    public final void setTeamID(Integer teamID) {
        this.teamID = teamID;
    }

    public final String getMessage() {
        return message;
    }

    public final void setTickets(Integer tickets) {
        this.tickets = tickets;
    }
}
