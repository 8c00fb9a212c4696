/*
 * Mirrors the money slider into the text field. The slider value, truncated to int, indexes
 * moneyLevels, so 2.0 shows moneyLevels[2], written without dots. The slider range must stay
 * within the array.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SliderChangeListener extends ChangeListener {
    final BoardScreen screen;

    SliderChangeListener(BoardScreen boardScreen) {
        super();
        screen = boardScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        screen.moneyValueField.setText("" + screen.moneyLevels[(int) screen.moneySlider.getValue()]);
    }
}
