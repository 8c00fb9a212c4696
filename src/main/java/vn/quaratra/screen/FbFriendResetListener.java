/*
 * Callback handed to FacebookFriends.fetchFriends: clears the screen's loaded flag and requests
 * the friend list again through refreshListener.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class FbFriendResetListener implements ValueCallback {

   final FriendScreen screen;


   FbFriendResetListener(FriendScreen screenRef) {
      this.screen = screenRef;
   }

   @Override
   public final void accept(Object arg) {
      this.screen.fbFriendsLoaded = false;
      this.screen.refreshListener.accept(null);
   }
}
