package iwin.vn.json.message.objects.game;

public class GetMinMaxBoard {

    /**
     * @return the gameId
     */
    public final Byte getGameId() {
        return this.gameId;
    }

    /**
     * @return the roomID
     */
    public final Byte getRoomID() {
        return this.roomID;
    }

    /**
     * @return the boardID
     */
    public final Byte getBoardID() {
        return this.boardID;
    }

    /**
     * @return the minMoney
     */
    public final Integer getMinMoney() {
        return this.minMoney;
    }

    /**
     * @return the maxMoney
     */
    public final Integer getMaxMoney() {
        return this.maxMoney;
    }

    /**
     * The ids are Byte, with range -128 to 127, and the money bounds are Integer. There are no
     * setters here, and every field is null until filled.
     */
    Byte gameId;
    Byte roomID;
    Byte boardID;
    Integer minMoney;
    Integer maxMoney;
}
