/*
 * Click handler for the friend pane's message button: with a friend selected it passes the
 * friend's nickname, rank and coinsValue to GameController.showNotice, otherwise nothing happens.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class DetailButtonListener implements ValueCallback {

   final FriendScreen screen;


   DetailButtonListener(FriendScreen screenRef) {
      this.screen = screenRef;
   }

   @Override
   public final void accept(Object arg) {
      if(this.screen.selectedFriend != null) {
         GameController.showNotice(this.screen.selectedFriend.nickname, this.screen.selectedFriend.rank, this.screen.selectedFriend.coinsValue);
      }

   }
}
