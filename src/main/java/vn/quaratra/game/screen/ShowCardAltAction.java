/*
 * A one-shot action that turns its card face up and finishes on its first act call.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShowCardAltAction
  extends Action
{
  final Card card;
  
  ShowCardAltAction(Card card)
  {
    this.card = card;
  }
  
  @Override
  public final boolean act(float delta)
  {
    this.card.setFaceUp(true);
    return true;
  }
}
