/*
 * Describes one match between an owner Team and a visitor Team, with goals, tickets and rates for
 * each side, two timestamps, the winner and a status. All fields are private, with final getters
 * and no setters, so this class offers no way to change an instance.
 */
package iwin.vn.json.message.worldcup.cuocchaua;

public class Match {
    private Integer id;
    private Team owner;
    private Team visitor;
    private Integer ownerGoals;
    private Integer visitorGoals;
    private Integer ownerTickets;
    private Integer visitorTickets;
    private Long time;
    private Long downTime;

    /**
     * Each side's values are split into owner and visitor fields. Code that handles one side must
     * use the matching pair, for example getOwnerRate with getOwnerTickets.
     */
    private Float ownerRate;
    private Float visitorRate;

    private Integer winTeamID;

    private Integer matchStatus;

    public final Integer getId() {
        return id;
    }

    public final Team getOwner() {
        return owner;
    }

    public final Team getVisitor() {
        return visitor;
    }

    public final Integer getOwnerGoals() {
        return ownerGoals;
    }

    public final Integer getVisitorGoals() {
        return visitorGoals;
    }

    public final Integer getOwnerTickets() {
        return ownerTickets;
    }

    public final Integer getVisitorTickets() {
        return visitorTickets;
    }

    public final Long getTime() {
        return time;
    }

    public final Long getDownTime() {
        return downTime;
    }

    public final Float getOwnerRate() {
        return ownerRate;
    }

    public final Float getVisitorRate() {
        return visitorRate;
    }

    public final Integer getWinTeamID() {
        return winTeamID;
    }

    public final Integer getMatchStatus() {
        return matchStatus;
    }
}
