/*
 * Handles the friend tab button of the invitation dialog. While the button is enabled, a click
 * shows the loading state, records a CLICK sound event, asks the server for the friend list and
 * logs an analytics click.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.network.GlobalService;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class FriendClickListener extends ClickListener {
   final InvitationDialog dialog;

   FriendClickListener(InvitationDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      if (!this.dialog.friendButton.isDisabled()) {
         this.dialog.showLoading();
         // The current screen's name is the account argument of the analytics log below.
         String account = GameController.gameManager.getCurrentScreen().getScreenName();
         GameController.recordEvent(SoundEffect.CLICK);
         GlobalService.requestFriendList();
         // The dialog's constructor names this button, so the log runs unless the name is later
         // cleared.
         if (this.dialog.friendButton.getName() != null && !"".equals(this.dialog.friendButton.getName())) {
            AnalyticsLogger.logEvent(account, "Click", this.dialog.friendButton.getName());
         }
      }

   }
}
