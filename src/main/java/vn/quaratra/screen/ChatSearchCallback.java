/*
 * Searches GameController.userList for nicknames that contain the search field text, ignoring
 * case. Each match becomes a non-swipeable PlayerCard in historyList, and only that list is then
 * shown. Tapping a card opens its chat through ChatSearchItemCallback. An empty field falls back
 * to the owner's refreshLists.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import vn.quaratra.models.UserLevelItem;
import vn.quaratra.ui.widget.PlayerCard;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/** Filters the user list by display name and shows the matches as cards; an empty query restores the list. */
final class ChatSearchCallback implements ValueCallback {
    final ChatScreen owner;

    ChatSearchCallback(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // Any non-empty text, even a single space, starts a search.
        if (owner.searchField.getText().length() > 0) {
            owner.historyList.clearItems();
            for (int i = 0; i < GameController.userList.size; i++) {
                UserLevelItem item = GameController.userList.get(i);
                // Null slots are skipped; for example, the query "an" matches the nickname "Anna".
                if (item != null && item.nickname.toLowerCase().contains(owner.searchField.getText().toLowerCase())) {
                    float width = owner.sidePanel.getWidth();
                    Button.ButtonStyle s = ChatScreen.createButtonStyle();
                    Color color = Color.WHITE;
                    PlayerCard card = new PlayerCard(width, s, color, ChatScreen.toRecordData(item));
                    card.disableSwipe();
                    card.setBadgeCount(GameController.getUserValue(item.rank));
                    card.selectListener = new ChatSearchItemCallback(this);
                    owner.historyList.addChild(card);
                }
            }
            // The container is emptied and given only historyList, replacing whatever lists it
            // showed before.
            owner.listContainer.clearItems();
            owner.listContainer.addItem(owner.historyList);
        } else {
            owner.refreshLists();
        }
    }
}
