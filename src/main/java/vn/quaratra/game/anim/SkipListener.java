package vn.quaratra.game.anim;

import vn.me.engine.ui.ValueCallback;

/**
 * Ignores the callback value and always calls sendSelectedCard with false (fold).
 */
final class SkipListener implements ValueCallback {
    final PhomTable table;

    SkipListener(PhomTable phomTable) {
        table = phomTable;
    }

    @Override
    public final void accept(Object value) {
        table.sendSelectedCard(false);
    }
}
