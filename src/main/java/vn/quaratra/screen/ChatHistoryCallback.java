/*
 * Turns an array of loaded chat messages into rows of the owner's message table. For each message,
 * ChatScreen.formatDateDiff gives a section code; the first time a code from -1 to 2 appears, a
 * separator is inserted before the message row. Codes 0 to 2 are tracked by local flags for this
 * call only. Code -1 uses the owner's dateHeaderAdded flag, which each call resets first. After
 * the rows are added, the scroll pane is laid out and scrolled to its end after a short delay.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import vn.me.engine.ui.ChatMessage;
import vn.me.engine.ui.DualCallback;
import vn.lanbevan.iwin.GameController;

/** Renders loaded chat history, adding each time section header once, then scrolls to the end. */
final class ChatHistoryCallback implements DualCallback {
    final ChatScreen owner;

    ChatHistoryCallback(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccept(Object o) {
        boolean section0Added = false;
        boolean section1Added = false;
        boolean section2Added = false;
        Array<ChatMessage> array = (Array) o;
        int headerHeight = (int) Math.max(GameAssets.chatFont.getLineHeight() + GameAssets.chatBubblePatch.getTopHeight() + GameAssets.chatBubblePatch.getBottomHeight(), ScreenLayout.itemSize / 2);
        owner.dateHeaderAdded = false;
        if (array != null) {
            for (ChatMessage message : array) {
                if (message == null) {
                    continue;
                }
                // A code outside -1 to 2 adds no separator, only the message row.
                switch (ChatScreen.formatDateDiff(message.time)) {
                    case -1:
                        if (!owner.dateHeaderAdded) {
                            owner.messageTable.add(ChatScreen.createDateSeparator(-1, message.time)).fill().expandX().maxHeight(headerHeight);
                            owner.messageTable.row();
                            owner.dateHeaderAdded = true;
                            break;
                        }
                        break;
                    case 0:
                        if (!section0Added) {
                            section0Added = true;
                            owner.messageTable.add(ChatScreen.createDateSeparator(0, message.time)).fill().expandX().maxHeight(headerHeight);
                            owner.messageTable.row();
                            break;
                        }
                        break;
                    case 1:
                        if (!section1Added) {
                            section1Added = true;
                            owner.messageTable.add(ChatScreen.createDateSeparator(1, message.time)).fill().expandX().maxHeight(headerHeight);
                            owner.messageTable.row();
                            break;
                        }
                        break;
                    case 2:
                        if (!section2Added) {
                            section2Added = true;
                            owner.messageTable.add(ChatScreen.createDateSeparator(2, message.time)).fill().expandX().maxHeight(headerHeight);
                            owner.messageTable.row();
                            break;
                        }
                        break;
                }
                // Every non-null message gets a row, whatever its code; the sender's level is
                // looked up from its id.
                owner.messageTable.add(ChatScreen.newMessageItem(message.fromName, GameController.getUserLevel(message.fromId), message.fromId, message.content, message.time)).fill().expandX();
                owner.messageTable.row();
            }
            // Layout runs first so that getMaxY includes the new rows when ScrollToEndAction runs
            // 0.3 seconds later.
            owner.messageScroll.layout();
            owner.messageScroll.addAction(Actions.delay(0.3F, new ScrollToEndAction(this)));
            return;
        }
        owner.messageScroll.layout();
    }

    /**
     * A rejection is ignored.
     */
    @Override
    public final void onReject(Object o) {
    }
}
