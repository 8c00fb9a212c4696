/*
 * Hides the panel on a click while it is shown; the shown check makes a click seen by both panel
 * and stage hide once.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TapToHideListener extends ClickListener {
   final SlidePanel panel;

   TapToHideListener(SlidePanel panel) {
      this.panel = panel;
   }

   @Override
   public final void clicked(InputEvent inputEvent, float x, float y) {
      if(this.panel.shown) {
         this.panel.hide();
      }

   }
}
