/*
 * Click handler for the friend pane's status button: with a friend selected it passes that
 * friend's country, avatarType and gender to GameController.sendRequest.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class ChatButtonListener implements ValueCallback {

   final FriendScreen screen;


   ChatButtonListener(FriendScreen screenRef) {
      this.screen = screenRef;
   }

   @Override
   public final void accept(Object arg) {
      if(this.screen.selectedFriend != null) {
         GameController.sendRequest(this.screen.selectedFriend.country, this.screen.selectedFriend.avatarType, this.screen.selectedFriend.gender);
      }

   }
}
