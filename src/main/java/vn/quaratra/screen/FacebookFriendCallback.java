/*
 * Ignores its argument and calls GlobalService.requestFacebookFriendById with 1 when built with
 * accept true, or 2 when built with accept false.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

/** Sends request type 1 when accepted, 2 otherwise. */
final class FacebookFriendCallback implements ValueCallback {
    final ActivitiesScreen owner;
    /**
     * Fixed at construction; chooses which of the two codes is sent.
     */
    final boolean accept;

    FacebookFriendCallback(ActivitiesScreen owner, boolean accept) {
        this.owner = owner;
        this.accept = accept;
    }

    @Override
    public final void accept(Object o) {
        if (accept) {
            GlobalService.requestFacebookFriendById(1);
        } else {
            GlobalService.requestFacebookFriendById(2);
        }
    }
}
