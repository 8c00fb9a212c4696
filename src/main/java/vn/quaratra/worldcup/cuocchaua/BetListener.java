/*
 * Receives the ticket count chosen in the bet amount dialog and, when it is positive, sends a
 * BET_TEAM request built from the screen's selected match and team.
 */
package vn.quaratra.worldcup.cuocchaua;

import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.worldcup.cuocchaua.BetMatch;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

final class BetListener implements ValueCallback {
   private int betAmount;
   final CuocChauScreen screen;

   BetListener(CuocChauScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void accept(Object value) {
      // The callback value must be an Integer: any other type throws ClassCastException, and null
      // fails on unboxing.
      this.betAmount = (Integer)value;
      Log2.logInfo("CuocChauAGameScreen", "actionBuyStock: " + this.betAmount);
      // A zero or negative count does nothing, so the amount dialog stays open and no request is
      // sent.
      if (this.betAmount > 0) {
         Dialogs.showDefaultDialog();
         this.screen.betDialog.remove();
         // selectedMatch and selectedTeam were set by openBetDialog before this dialog was shown.
         int matchID = this.screen.selectedMatch.getId();
         int teamID = this.screen.selectedTeam.getId();
         int tickets = this.betAmount;
         BetMatch bm = new BetMatch();
         bm.setMatchID(matchID);
         bm.setTeamID(teamID);
         bm.setTickets(tickets);
         GlobalService.sendJsonRequest((new JsonMessage("BET_TEAM", bm)).toJson());
      }

   }
}
