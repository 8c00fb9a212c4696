/*
 * Starts a FacebookFriends load: shows the refresh indicator, passes the screen's fbResetListener
 * as the completion callback and marks the screen's Facebook list as loaded.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.FacebookFriends;

final class FbFriendLoadListener implements ValueCallback {

   final FriendScreen screen;


   FbFriendLoadListener(FriendScreen screenRef) {
      this.screen = screenRef;
   }

   @Override
   public final void accept(Object arg) {
      Gdx.app.log(this.screen.getScreenName(), "Lấy danh sách bạn FB");
      this.screen.setProgress(0);
      FacebookFriends.fetchFriends(this.screen.fbResetListener);
      this.screen.fbFriendsLoaded = true;
   }
}
