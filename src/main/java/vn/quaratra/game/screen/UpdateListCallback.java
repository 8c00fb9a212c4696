/*
 * Runs when the invitation list is pulled down: records the UPDATE_LIST sound event and sends the
 * same refresh request that goes out when the dialog is shown.
 */
package vn.quaratra.game.screen;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.board.GameRequests;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class UpdateListCallback implements ValueCallback {
   final InvitationDialog dialog;

   UpdateListCallback(InvitationDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void accept(Object sender) {
      GameController.recordEvent(SoundEffect.UPDATE_LIST);
      GameRequests.sendRefresh();
   }
}
