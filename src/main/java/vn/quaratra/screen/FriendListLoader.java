/*
 * Shared refresh action of FriendScreen, run on show, pull-to-refresh and Facebook completion:
 * logs under the screen name and calls GlobalService.requestFriendList.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class FriendListLoader implements ValueCallback {

   final FriendScreen screen;


   FriendListLoader(FriendScreen screenRef) {
      this.screen = screenRef;
   }

   @Override
   public final void accept(Object arg) {
      Gdx.app.log(this.screen.getScreenName(), "Lấy danh sách bạn iWin");
      GlobalService.requestFriendList();
   }
}
