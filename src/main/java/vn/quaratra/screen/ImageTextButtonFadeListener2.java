/*
 * Keeps the image text button's alpha tied to its disabled state: on each change event it is 0.5
 * when disabled and 1 when enabled.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ImageTextButtonFadeListener2 extends ChangeListener {

   final ImageTextButton button;

   ImageTextButtonFadeListener2(final ImageTextButton button) {
      this.button = button;
   }

   @Override
   public final void changed(final ChangeEvent event, final Actor actor) {
      if (button.isDisabled()) button.getColor().a = 0.5f;
      else button.getColor().a = 1;
   }
}
