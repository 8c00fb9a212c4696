/*
 * Toggles a check box on a single tap, ignoring double taps and disabled boxes. By default
 * setChecked also fires a ChangeEvent to the box's change listeners.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class CheckBoxToggleListener extends ActorGestureListener {

   final CheckBox box;

   CheckBoxToggleListener(final CheckBox box) {
      this.box = box;
   }

   @Override
   public final void tap(final InputEvent event, final float x, final float y, final int count, final int button) {
      if (count == 1 && !box.isDisabled()) box.setChecked(!box.isChecked());
   }
}
