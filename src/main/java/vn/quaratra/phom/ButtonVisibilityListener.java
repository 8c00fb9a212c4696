/*
 * Recomputes whether the table's OK and ready buttons are shown, using the selection on the first
 * player board each time the callback fires.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.utils.Array;

import vn.me.engine.ui.ValueCallback;

final class ButtonVisibilityListener implements ValueCallback
{
    final PhomTable table;

    ButtonVisibilityListener (final PhomTable table)
    {
        this.table = table;
    }

    @Override
    public void accept (final Object callbackData)
    {
        final Array<Byte> selectedIds = this.table.playerBoards[0].getSelectedIds();
        // OK needs exactly three selected cards, with play running, no wait and phomDone false;
        // ready needs at least one selected card and ignores phomDone.
        this.table.btnOk.setVisible (this.table.isPlaying && !this.table.isWaiting && selectedIds.size == 3 && !this.table.phomDone);
        this.table.btnReady.setVisible (this.table.isPlaying && !this.table.isWaiting && selectedIds.size > 0);
    }
}
