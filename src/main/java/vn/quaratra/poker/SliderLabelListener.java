/*
 * Change listener that shows a slider's value, rounded to an int and grouped, in a label. Unlike
 * BetSliderListener it does not touch the table's pendingValue.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screen.ViewUtils;
import vn.quaratra.ui.widget.ValueSlider;

final class SliderLabelListener extends ChangeListener {
   final PokerTable table;
   final Label label;
   final ValueSlider slider;

   SliderLabelListener(PokerTable table, Label label, ValueSlider slider) {
      this.table = table;
      this.label = label;
      this.slider = slider;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      label.setText(ViewUtils.formatGrouped(Math.round(slider.getValue())));
   }
}
