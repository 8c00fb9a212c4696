/*
 * Acts on a friend row click according to the row's state. 0 sends GlobalService.sendGetCash for
 * the friend's user id and moves the button to the disabled state 2. 1 shows a notice with the
 * friend's name, id and avatar. Other states, or no friend, do nothing.
 */
package vn.quaratra.friends.list;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class FriendRowClick implements ValueCallback {

	final FriendRow owner;

	FriendRowClick(FriendRow owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		if (owner.friend != null) {
			switch (owner.state) {

				case 0:
					GlobalService.sendGetCash(owner.friend.getUserId());
					owner.setButtonState(2);
					break;
				case 1:
					GameController.showNotice(owner.friend.getUsername(), owner.friend.getUserId(), owner.friend.getAvatarId());
					break;
				default:
				break;
			}
		}
	}
}
