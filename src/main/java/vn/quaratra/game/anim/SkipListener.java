package vn.quaratra.game.anim;

import vn.me.engine.ui.ValueCallback;

/**
 * Ignores the callback value and always calls access$1700 with false.
 */
final class SkipListener implements ValueCallback {
    final PhomTable table;

    SkipListener(PhomTable phomTable) {
        table = phomTable;
    }

    @Override
    public final void accept(Object value) {
        PhomTable.access$1700(table, false);
    }
}
