package vn.quaratra.screen;

import com.badlogic.gdx.graphics.Color;

import vn.quaratra.ui.widget.PlayerCard;
import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/**
 * Runs on every text change. Only friendEntries are searched, not recent chats.
 */
final class SearchFilterListener implements ValueCallback {
    final RecentChatScreen owner;

    SearchFilterListener(RecentChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        // Non-empty text shows only matching friends in pinnedList. Empty text restores the normal
        // sections.
        if (this.owner.searchField.getText().length() > 0) {
            this.owner.pinnedList.clearItems();

            for (int i = 0; i < this.owner.friendEntries.size; ++i) {
                RecordData entry;
                // Case-insensitive substring match on name, so "an" matches "Tran". Null entries
                // are skipped.
                if ((entry = (RecordData) this.owner.friendEntries.get(i)) != null && entry.name.toLowerCase().contains(this.owner.searchField.getText().toLowerCase())) {
                    // Result rows cannot be swiped to delete, and they use their own open
                    // listener.
                    PlayerCard card;
                    (card = new PlayerCard(
                            this.owner.contentGroup.getWidth(),
                            RecentChatScreen.createButtonStyle(),
                            Color.DARK_GRAY,
                            entry)).disableSwipe();
                    card.setBadgeCount(GameController.getUserValue(entry.id));
                    card.selectListener = new SearchItemOpenListener(this);
                    this.owner.pinnedList.addChild(card);
                }
            }

            this.owner.listContainer.clearItems();
            this.owner.listContainer.addItem(this.owner.pinnedList);
        } else {
            this.owner.updateLists();
        }
    }
}
