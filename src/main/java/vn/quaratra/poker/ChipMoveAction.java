/*
 * One-shot scene2d action that records the chip sound, moves the given chip image into the
 * screen's chipGroup and then refreshes the seat states.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class ChipMoveAction extends Action {
    final Image chip;
    final XiToTableScreen screen;

    ChipMoveAction(XiToTableScreen screen, Image chip) {
        super();
        this.screen = screen;
        this.chip = chip;
    }

    @Override
    public final boolean act(float delta) {
        GameController.recordEvent(SoundManager.SoundEffect.BAI_CHIP);
        this.screen.chipGroup.addActor(this.chip);
        this.screen.updateSeatStates();
        // Returning true ends the action after this single act call, so the chip is added only
        // once.
        return true;
    }
}
