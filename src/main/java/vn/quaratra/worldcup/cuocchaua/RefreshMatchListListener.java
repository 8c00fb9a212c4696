/*
 * Refresh callback for the open-matches list; each refresh from the top re-sends GET_MATCH_LIST
 * through MatchListRequester.
 */
package vn.quaratra.worldcup.cuocchaua;

import vn.quaratra.recycler.ScrollBase;

final class RefreshMatchListListener implements ScrollBase.ActionListener {
   final CuocChauScreen screen;

   RefreshMatchListListener(CuocChauScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onRefresh() {
      MatchListRequester.requestMatchList();
   }
}
