/*
 * Confirm action of the remove dialog; it reads selectedFriend when pressed, not when the dialog
 * opened, and passes its rank to GlobalService.sendGetBoardInfo.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class RemoveFriendConfirmListener implements ValueCallback {

   final RemoveFriendPromptListener parent;


   RemoveFriendConfirmListener(RemoveFriendPromptListener parentRef) {
      this.parent = parentRef;
   }

   @Override
   public final void accept(Object arg) {
      GlobalService.sendGetBoardInfo(this.parent.screen.selectedFriend.rank);
   }
}
