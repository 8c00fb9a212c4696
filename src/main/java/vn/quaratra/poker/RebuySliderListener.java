/*
 * Copies betSlider into currentBetLabel as grouped text and into the screen's sliderValue field on
 * every change event.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screen.ViewUtils;

final class RebuySliderListener extends ChangeListener {
    final XiToTableScreen screen;

    RebuySliderListener(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        this.screen.currentBetLabel.setText(ViewUtils.formatGrouped(Math.round(this.screen.betSlider.getValue())));
        // SendAmountListener reads this int, so it must be refreshed here; a slider value of 99.5
        // rounds up to 100.
        this.screen.sliderValue = MathUtils.round(this.screen.betSlider.getValue());
    }
}
