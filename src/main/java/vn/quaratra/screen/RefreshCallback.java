/*
 * Ignores its data and makes the account login screen apply its selected server, the same call
 * FocusCycleCallback makes from the password field.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class RefreshCallback implements ValueCallback {
        final LoginAccountScreen owner;

        RefreshCallback(LoginAccountScreen owner) {
            this.owner = owner;
        }

        @Override
        public final void accept(Object data) {
            owner.applySelectedServer();
        }
    }
