/*
 * Keeps a label and the table's pendingValue in step with a bet slider. Each change shows the
 * grouped, rounded slider value and stores that same rounded amount on the table, where
 * BuyChipClickListener picks it up.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screen.ViewUtils;
import vn.quaratra.ui.widget.ValueSlider;

final class BetSliderListener extends ChangeListener {
   final PokerTable table;
   final Label label;
   final ValueSlider slider;

   BetSliderListener(PokerTable table, Label label, ValueSlider slider) {
      this.table = table;
      this.label = label;
      this.slider = slider;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      // Math.round on the float value rounds half up, so a slider at 1499.5 shows as 1500 and a
      // slider at 1499.4 as 1499.
      label.setText(ViewUtils.formatGrouped(Math.round(slider.getValue())));
      // Also stores the rounded value as pendingValue, which BuyChipClickListener later sends only
      // when it is positive.
      table.pendingValue = MathUtils.round(slider.getValue());
   }
}
