/*
 * Keeps currentLabel and the screen's raiseValue field in step with raiseSlider each time the
 * slider fires a change event.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screen.ViewUtils;

final class BetSliderListener2 extends ChangeListener {
    final XiToTableScreen screen;

    BetSliderListener2(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        this.screen.currentLabel.setText(ViewUtils.formatGrouped(Math.round(this.screen.raiseSlider.getValue())));
        // Stored as an int for SendBetListener2 to read; a slider value of 1234.6 becomes 1235
        // here and in the label.
        this.screen.raiseValue = MathUtils.round(this.screen.raiseSlider.getValue());
    }
}
