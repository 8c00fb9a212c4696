/*
 * Maps an Integer choice onto the owning screen: 0 turns invite mode off and 1 turns it on. Any
 * other value relabels the invite button with the pending count, for example "<title> (4)", and
 * then lays the button out again. The parameter must be a non-null Integer for the unboxing to
 * succeed.
 */
package vn.quaratra.screen;

import vn.quaratra.friends.list.FriendListItem;
import vn.me.engine.ui.ValueCallback;

final class ModeSelectListener implements ValueCallback {
    final FriendSearchScreen owner;
    ModeSelectListener(FriendSearchScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void accept(Object param) {
        switch (((Integer) param).intValue()) {
            case 0:
                this.owner.setInviteMode(false);
                break;
            case 1:
                this.owner.setInviteMode(true);
                break;
            default:
                String title = LocalizedStrings.getText(313);
                this.owner.inviteFacebookButton.setText(title + " (" + FriendListItem.pendingCount() + ")");
                this.owner.relayoutInviteButton();
        }

    }
}
