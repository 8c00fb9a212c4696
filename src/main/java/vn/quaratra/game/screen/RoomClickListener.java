/*
 * Handles the room tab button of the invitation dialog. While the button is enabled, a click shows
 * the loading state, records a CLICK sound event, sends a refresh request and logs an analytics
 * click under the current screen's name.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.board.GameRequests;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class RoomClickListener extends ClickListener {
   final InvitationDialog dialog;

   RoomClickListener(InvitationDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      if (!this.dialog.roomButton.isDisabled()) {
         this.dialog.showLoading();
         String account = GameController.gameManager.getCurrentScreen().getScreenName();
         GameController.recordEvent(SoundEffect.CLICK);
         GameRequests.sendRefresh();
         // The dialog's constructor names this button, so the log runs unless the name is later
         // cleared.
         if (this.dialog.roomButton.getName() != null && !"".equals(this.dialog.roomButton.getName())) {
            AnalyticsLogger.logEvent(account, "Click", this.dialog.roomButton.getName());
         }
      }

   }
}
