/*
 * A one-shot action that records the BAI_BAY_LEN sound event and finishes on its first act call.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class PlayBaiBayLenAction
  extends Action
{
  @Override
  public final boolean act(float delta)
  {
    GameController.recordEvent(SoundManager.SoundEffect.BAI_BAY_LEN);
    return true;
  }
}
