/*
 * Change listener that writes a given slider's rounded value into a given label as grouped text;
 * unlike the other slider listeners it stores nothing on the screen.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screen.ViewUtils;
import vn.quaratra.ui.widget.ValueSlider;

final class SliderLabelListener2 extends ChangeListener {
    final XiToTableScreen screen;
    final Label label;
    final ValueSlider slider;

    SliderLabelListener2(XiToTableScreen screen, Label label, ValueSlider slider) {
        super();
        this.screen = screen;
        this.label = label;
        this.slider = slider;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // A slider value of 2499.5 rounds to 2500 before grouping.
        this.label.setText(ViewUtils.formatGrouped(Math.round(this.slider.getValue())));
    }
}
