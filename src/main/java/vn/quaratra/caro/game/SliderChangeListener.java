package vn.quaratra.caro.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Sets the screen zoom to the slider's value on every change. Slider moves and pinch gestures both
 * end up in setZoom.
 */
final class SliderChangeListener extends ChangeListener {
   final CaroGameScreen board;

   SliderChangeListener(CaroGameScreen board) {
      this.board = board;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.board.setZoom(this.board.zoomSlider.getValue());
   }
}
