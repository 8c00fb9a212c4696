/*
 * A one-shot action that gives a card its dealt value, tilts it -8 degrees and records the
 * card-flip sound event.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class DealCardAction
  extends Action
{
  final Card card;
  final byte value;
  
  DealCardAction(Card card, byte value)
  {
    this.card = card;
    this.value = value;
  }
  
  @Override
  public final boolean act(float delta)
  {
    // The card keeps its current mode, so its rank-order table stays the same.
    this.card.setCard(this.value, this.card.mode);
    this.card.setRotation(-8.0F);
    GameController.recordEvent(SoundManager.SoundEffect.LATBAI);
    return true;
  }
}
