/*
 * Handles the platform's reply to an invite send. The reply text is parsed as a JSON object, each
 * entry of its ids array is logged, and flushInvites then sends the next pending batch. A null
 * reply ends the chain.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.OrderedMap;

import java.util.Iterator;

import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

final class InviteCallback implements ValueCallback {
    @Override
    public final void accept(final Object result) {
        if (result != null) {
            Iterator iterator = ((Iterable) (new Json()).fromJson(OrderedMap.class, result.toString()).get("ids")).iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                Log2.logInfo("Invite friend Facebook", "success : " + id);
            }

            FriendListItem.flushInvites();
        }

    }
}
