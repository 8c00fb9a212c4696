/*
 * Turns scene2d touch input on a single card into drag state and listener callbacks, handling only
 * pointer 0. Touch down records the start point and selects the card. Drag reports each movement
 * since the last point. Touch up ends the drag, hides EMPTY_SLOT, reports a drop onto DROP_TARGET
 * and detaches it.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class CardTouchListener
  extends InputListener
{
  final Card card;
  
  CardTouchListener(Card card)
  {
    this.card = card;
  }
  
  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    if (pointer > 0) {
      // Returning true on touch down is what makes scene2d deliver the later drag and touch-up
      // events to this listener.
      return false;
    }
    this.card.setDragPosition(x, y);
    this.card.dragStart.set(x, y);
    Gdx.app.log("Touch Down button", " " + button);
    return true;
  }
  
  @Override
  public final void touchDragged(InputEvent event, float x, float y, int pointer)
  {
    if (pointer > 0) {
      return;
    }
    this.card.dragging = true;
    if (this.card.listener != null)
    {
      // Deltas are truncated to whole pixels. A move of 3.7 is reported as 3, although the full
      // point is stored afterwards.
      float deltaX = (int)(x - this.card.position.x);
      float deltaY = (int)(y - this.card.position.y);
      this.card.listener.onDrag(this.card, deltaX, deltaY);
    }
    this.card.position.set(x, y);
  }
  
  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
  {
    if (pointer > 0) {
      return;
    }
    this.card.dragging = false;
    Card.EMPTY_SLOT.setVisible(false);
    if (this.card.listener != null)
    {
      this.card.listener.onDrop(this.card, Card.DROP_TARGET);
    }
    // Clearing dragStart marks that no drag is in progress.
    this.card.dragStart.set(0.0F, 0.0F);
    Card.DROP_TARGET.remove();
  }
}
