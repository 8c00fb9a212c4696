/*
 * Holds the bet's myMatchID, which can be read and set, alongside a money amount that has no
 * accessor.
 */
package iwin.vn.json.message.worldcup.cuocchaua;

public class GetMatchWinMoney {
    private Integer myMatchID;
    private Long money;

    public final Integer getMyMatchID() {
        return myMatchID;
    }

    public final void setMyMatchID(Integer myMatchID) {
        this.myMatchID = myMatchID;
    }
}
