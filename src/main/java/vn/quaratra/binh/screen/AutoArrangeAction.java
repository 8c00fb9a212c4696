/*
 * One-shot scene2d action: its first act call runs the screen's onDealFinished and returns true,
 * which ends the action.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class AutoArrangeAction extends Action {
    AutoArrangeAction(BinhScreen table) {
        this.table = table;
    }

    @Override
    public boolean act(float delta) {
        table.onDealFinished();
        return true;
    }

    final BinhScreen table;
}
