/*
 * A one-shot action that sets the panel's mainButton text to timeLimit, formatted by
 * ViewUtils.formatGrouped, and completes on its first act call.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screen.ViewUtils;

final class MoneyLabelAction extends Action {

    final BetPanel table;

    MoneyLabelAction(BetPanel paramPlayScreen) {
        table = paramPlayScreen;
    }

    @Override
    public final boolean act(float paramFloat) {
        table.mainButton.setText(ViewUtils.formatGrouped(table.timeLimit));
        return true;
    }
}
