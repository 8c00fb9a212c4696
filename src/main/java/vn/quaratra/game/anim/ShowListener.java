package vn.quaratra.game.anim;

import vn.me.engine.ui.ValueCallback;

/**
 * Ignores the callback value and forwards to access$1300 on the table.
 */
final class ShowListener implements ValueCallback {
    final PhomTable table;

    ShowListener(PhomTable phomTable) {
        table = phomTable;
    }

    @Override
    public final void accept(Object value) {
        PhomTable.access$1300(table);
    }
}
