/*
 * Sets a CheckListItem's title from a name result; an empty string leaves the existing name in
 * place.
 */
package vn.quaratra.friends.list;

import vn.me.engine.ui.ValueCallback;

final class NameCallback implements ValueCallback {
    final CheckListItem owner;

    NameCallback(final CheckListItem owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(final Object value) {
        String name = value.toString();
        if (name.length() > 0) {
            this.owner.setName(name);
        }

    }
}
