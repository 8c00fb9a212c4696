/*
 * Response carrying a public list of board owners.
 */
package iwin.vn.json.message.objects.game;

import java.util.List;

public class GetOnwerBoardListResponse {

    public List<BoardOwner> boardOwners;
}
