package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Puts faceValue on the card, keeping its mode; pulse runs it while the card is edge-on.
 */
final class PulseSwapAction
  extends Action
{
  final Card card;
  final byte faceValue;
  
  PulseSwapAction(Card card, byte faceValue)
  {
    this.card = card;
    this.faceValue = faceValue;
  }
  
  @Override
  public final boolean act(float delta)
  {
    this.card.setCard(this.faceValue, this.card.mode);
    this.card.setFaceUp(true);
    return true;
  }
}
