package vn.quaratra.screen;

import vn.quaratra.chat.ChatDatabase;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.FilterableList;
import vn.quaratra.ui.widget.PlayerCard;
import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/**
 * Delete action for one row. action 0 deletes a recent chat at once, removing its stored messages,
 * its list entry and its row. action 1 asks for confirmation first. Other values and a null item
 * do nothing.
 */
final class RecentChatItemListener implements ValueCallback {
    final RecentChatScreen owner;

    final RecordData item;
    final int action;

    final FilterableList.ExpandableItem list;

    final PlayerCard row;

    RecentChatItemListener(RecentChatScreen owner, RecordData item, int action, FilterableList.ExpandableItem list, PlayerCard row) {
        this.owner = owner;
        this.item = item;
        this.action = action;
        this.list = list;
        this.row = row;
    }

    @Override
    public final void accept(Object value) {
        if (this.item != null) {
            if (this.action == 0) {
                ChatDatabase.getInstance().deleteChats(this.item.id, GameController.currentUser.rank);
                this.owner.recentChats.removeValue(this.item, true);
                this.list.removeChild(this.row);
                // Rebuilds the sections so the recent section disappears once its last row is
                // gone.
                this.owner.updateLists();
            } else if (this.action == 1) {
                // The prompt is text 786, then the name, then text 787.
                Dialogs.showOptionDialog(
                        LocalizedStrings.getText(786) + this.item.name + LocalizedStrings.getText(787),
                        new DeleteConfirmListener(this),
                        null,
                        false
                );
            }
        }
    }
}
