/*
 * Click handler for the invite button: resolves the selected friend's title to a Facebook name
 * through FacebookFriends.nameOf and sends that name a request through FacebookHelper.
 */
package vn.quaratra.screen;

import vn.quaratra.social.facebook.FacebookHelper;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.FacebookFriends;

final class ShareFriendListener implements ValueCallback {

   final FriendScreen screen;
   ValueCallback shareDoneListener;


   ShareFriendListener(FriendScreen screenRef) {
      this.screen = screenRef;
      // One completion callback is built here and reused for every request.
      this.shareDoneListener = new ShareDoneListener(this);
   }

   @Override
   public final void accept(Object obj) {
      if(this.screen.selectedFriend != null) {
         FacebookHelper.sendRequestToUser(FacebookFriends.nameOf(this.screen.selectedFriend.getTitle()), this.shareDoneListener);
      }

   }
}
