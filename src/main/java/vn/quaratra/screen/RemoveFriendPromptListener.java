/*
 * Click handler for the remove button: with a friend selected it opens an option dialog whose
 * message puts the friend's title between texts 786 and 787, confirmed through
 * RemoveFriendConfirmListener.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class RemoveFriendPromptListener implements ValueCallback {

   final FriendScreen screen;


   RemoveFriendPromptListener(FriendScreen screenRef) {
      this.screen = screenRef;
   }

   @Override
   public final void accept(Object arg) {
      if(this.screen.selectedFriend != null) {
         Dialogs.showOptionDialog(LocalizedStrings.getText(786) + this.screen.selectedFriend.getTitle() + LocalizedStrings.getText(787), new RemoveFriendConfirmListener(this), null, false);
      }

   }
}
