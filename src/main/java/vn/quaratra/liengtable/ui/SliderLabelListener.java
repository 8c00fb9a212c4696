/*
 * Keeps the bet slider on panel levels. On each change it maps the slider value through
 * getLevelFor and rounds the result. It then shows that level, digit-grouped, in the label and
 * writes the same rounded level back into the slider, so the shown text and the slider value
 * agree.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screen.ViewUtils;
import vn.quaratra.ui.widget.ValueSlider;

final class SliderLabelListener extends ChangeListener {
	final BetPanel table;
	final Label label;
	final ValueSlider slider;

	SliderLabelListener(BetPanel paramPlayScreen, Label paramLabel,
			ValueSlider paramSlider) {
		table = paramPlayScreen;
		label = paramLabel;
		slider = paramSlider;
	}

	@Override
	public final void changed(ChangeEvent paramChangeEvent, Actor paramActor) {
		label.setText(ViewUtils.formatGrouped(Math
				.round(table.getLevelFor(slider.getValue()))));
		slider.setValue(Math.round(table.getLevelFor(slider.getValue())));
	}
}
