/*
 * Refresh callback for the my-matches tab: each refresh sends GET_MY_MATCH_LIST, and
 * CuocChauScreen.showMyMatches fills the rows of that list.
 */
package vn.quaratra.worldcup.cuocchaua;

import iwin.vn.json.message.JsonMessage;

import vn.quaratra.network.GlobalService;
import vn.quaratra.recycler.ScrollBase;

final class RefreshMyMatchListListener implements ScrollBase.ActionListener {
   final CuocChauScreen screen;

   RefreshMyMatchListListener(CuocChauScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onRefresh() {
      GlobalService.sendJsonRequest((new JsonMessage("GET_MY_MATCH_LIST")).toJson());
   }
}
