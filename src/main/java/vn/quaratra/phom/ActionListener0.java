/*
 * Forwards every callback to PhomTable.handleButtonAction on its table with button index 0; the
 * callback data is ignored.
 */
package vn.quaratra.phom;

import vn.me.engine.ui.ValueCallback;

/**
 * Wrapper for one fixed button index.
 */
final class ActionListener0 implements ValueCallback
{
    final PhomTable table;

    ActionListener0 (final PhomTable table)
    {
        this.table = table;
    }

    @Override
    public void accept (final Object callbackData)
    {
        PhomTable.handleButtonAction (this.table, (byte)0);
    }
}
