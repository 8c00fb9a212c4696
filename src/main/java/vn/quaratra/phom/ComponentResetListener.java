/*
 * On every callback, calls refreshSelection on the table's first player board; the callback data
 * is unused.
 */
package vn.quaratra.phom;

import vn.me.engine.ui.ValueCallback;

final class ComponentResetListener implements ValueCallback
{
    final PhomTable table;

    ComponentResetListener (final PhomTable table)
    {
        this.table = table;
    }

    @Override
    public void accept (final Object callbackData)
    {
        this.table.playerBoards[0].refreshSelection();
    }
}
