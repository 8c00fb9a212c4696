/*
 * Re-binds an item view when its image loader reports success or failure. The avatar is read from
 * the view's user object at call time, so a recycled view shows its latest avatar.
 */
package vn.quaratra.avatar;

import iwin.vn.json.message.avatar.Avatar;

import vn.me.engine.ui.DualCallback;

final class AvatarItemRefreshListener implements DualCallback {
	final AvatarItemView owner;

	AvatarItemRefreshListener(AvatarItemView avatarItemView) {
		owner = avatarItemView;
	}

	@Override
	public final void onAccept(Object target) {
		owner.bindAvatar((Avatar) owner.getUserObject());
	}

	@Override
	public final void onReject(Object target) {
		owner.bindAvatar((Avatar) owner.getUserObject());
	}
}
