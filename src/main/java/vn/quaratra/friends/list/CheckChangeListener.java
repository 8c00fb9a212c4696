/*
 * Passes a checkbox change on to the row's changeListener, sending the row's data rather than the
 * value received, and does nothing while no listener is set.
 */
package vn.quaratra.friends.list;

import vn.me.engine.ui.ValueCallback;

final class CheckChangeListener implements ValueCallback {
    final CheckListItem owner;

    CheckChangeListener(final CheckListItem owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(final Object value) {
        if (this.owner.changeListener != null) {
            this.owner.changeListener.accept(this.owner.data);
        }

    }
}
