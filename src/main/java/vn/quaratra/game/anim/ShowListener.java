package vn.quaratra.game.anim;

import vn.me.engine.ui.ValueCallback;

/**
 * Ignores the callback value and forwards to autoSelectCard on the table.
 */
final class ShowListener implements ValueCallback {
    final PhomTable table;

    ShowListener(PhomTable phomTable) {
        table = phomTable;
    }

    @Override
    public final void accept(Object value) {
        table.autoSelectCard();
    }
}
