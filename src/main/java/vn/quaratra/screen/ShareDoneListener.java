/*
 * Completion callback of a Facebook share request; it switches the screen's invite button to state
 * 1, disabled with text 876.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class ShareDoneListener implements ValueCallback {

   final ShareFriendListener parent;


   ShareDoneListener(ShareFriendListener parentRef) {
      this.parent = parentRef;
   }

   @Override
   public final void accept(Object arg) {
      this.parent.screen.updateInviteButton(1);
   }
}
