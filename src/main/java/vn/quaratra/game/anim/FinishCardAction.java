package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import vn.quaratra.game.screen.Card;

final class FinishCardAction extends Action {
    final PhomTable table;
    final Card card;
    final int mode;

    FinishCardAction(PhomTable phomTable, Card target, int finishMode) {
        super();
        table = phomTable;
        card = target;
        mode = finishMode;
    }

    @Override
    public final boolean act(float delta) {
        card.setFaceUp(true);
        // Mode 4 removes the highlight and mode 5 ends the deal animation. Any other mode only turns the
        // card face up.
        if (mode == 4)
            table.highlight.remove();
        else if (mode == 5)
            table.animating = false;
        // Touch is enabled in every mode, after the card is face up.
        card.setTouchable(Touchable.enabled);
        return true;
    }
}
