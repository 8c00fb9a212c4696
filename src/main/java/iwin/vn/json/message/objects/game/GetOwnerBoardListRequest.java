package iwin.vn.json.message.objects.game;

/**
 * This is the only field and it is public. It is null unless a caller sets it.
 */
public class GetOwnerBoardListRequest {

    /**
     * Lấy bàn chơi số 2 hay 3 con.
     */
    public Integer win;
}
