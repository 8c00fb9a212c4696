/*
 * A one-shot action that returns a card to scale 1 and rotation 0, with its origin at bottom
 * centre.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ResetCardAction
  extends Action
{
  final Card card;
  
  ResetCardAction(Card card)
  {
    this.card = card;
  }
  
  @Override
  public final boolean act(float delta)
  {
    this.card.setScale(1.0F);
    this.card.setRotation(0.0F);
    // Sets the pivot to the middle of the bottom edge for later scaling and rotation.
    this.card.setOrigin(this.card.getWidth() / 2.0F, 0.0F);
    return true;
  }
}
