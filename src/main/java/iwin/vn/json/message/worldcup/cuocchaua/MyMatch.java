/*
 * Records one bet placed by the player: the Match, the chosen team, tickets, time, total stake,
 * whether winnings can be collected and how much. canGetWin is the only field with a setter.
 */
package iwin.vn.json.message.worldcup.cuocchaua;

public class MyMatch {
    private Integer id;
    private Match match;

    private Long time;
    private Integer myTeamID;
    private Integer myTickets;
    private Long totalBetMoney;

    /**
     * canGetWin and winMoney are boxed, so null means the value was never set.
     */
    private Boolean canGetWin;
    private Long winMoney;

    public final Integer getMyTeamID() {
        return myTeamID;
    }

    public final void setCanGetWin(Boolean canGetWin) {
        this.canGetWin = canGetWin;
    }

    public final Integer getMyTickets() {
        return myTickets;
    }

    public final Match getMatch() {
        return match;
    }

    public final Integer getId() {
        return id;
    }

    public final Boolean getCanGetWin() {
        return canGetWin;
    }

    public final Long getWinMoney() {
        return winMoney;
    }

    public final Long getTotalBetMoney() {
        return totalBetMoney;
    }
}
