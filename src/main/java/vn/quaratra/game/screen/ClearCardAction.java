/*
 * A one-shot action that clears a card's value, keeping its mode, so the card is drawn face down.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ClearCardAction
  extends Action
{
  final Card card;
  
  ClearCardAction(Card card)
  {
    this.card = card;
  }
  
  @Override
  public final boolean act(float delta)
  {
    // Returning true ends the action on its first act call.
    this.card.setCard((byte)-1, this.card.mode);
    return true;
  }
}
