/*
 * A one-shot action that turns its card face up and finishes at once.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShowCardAction
  extends Action
{
  final Card card;
  
  ShowCardAction(Card card)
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
