package vn.quaratra.screen;

import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/**
 * Opens the chat for a search result using its name, id and type. The parent is not read.
 */
final class SearchItemOpenListener implements ValueCallback {
    final SearchFilterListener parent;

    SearchItemOpenListener(SearchFilterListener parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(Object value) {
        RecordData chat;
        GameController.showNotice((chat = (RecordData) value).name, chat.id, chat.type);
    }
}
