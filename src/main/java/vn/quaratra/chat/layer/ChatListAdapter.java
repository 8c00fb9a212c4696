/*
 * Keeps chat messages in arrival order and hands the recycler one ChatRow per message. A row
 * passed back for reuse is rebound to the new message, so any reused actor must be a ChatRow.
 * Callers must call notifyListeners after addMessage or clearMessages, as ChatLayer does.
 */
package vn.quaratra.chat.layer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.recycler.ListenerRegistry;

public final class ChatListAdapter
extends ListenerRegistry {
    private Array<ChatData> messages = new Array();

    private Object getItem(int n2) {
        return this.messages.get(n2);
    }

    @Override
    public final int getCount() {
        return this.messages.size;
    }

    @Override
    public final Actor getView(int n2, Actor actor) {
        if (actor == null) {
            return new ChatRow((ChatData)this.getItem(n2));
        }
        ((ChatRow)actor).bind((ChatData)this.getItem(n2));
        return actor;
    }

    /**
     * Silently ignores any value that is not a ChatData, including null.
     */
    public final void addMessage(Object object) {
        if (object instanceof ChatData) {
            this.messages.add((ChatData)object);
        }
    }

    public final void clearMessages() {
        this.messages.clear();
    }
}
