/*
 * A one-shot action that records the sound event for playing cards, or does nothing if it was
 * built disabled.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class PlaySoundAction
  extends Action
{
  final boolean enabled;
  final boolean multiple;
  
  PlaySoundAction(boolean enable, boolean multipleCards)
  {
    this.multiple = multipleCards;
    this.enabled = enable;
  }
  
  @Override
  public final boolean act(float delta)
  {
    if (this.enabled) {
      // The multiple flag chooses DANH_NHIEU_QUAN for several cards and DANH_1_QUAN for a single
      // card.
      if (this.multiple) {
        GameController.recordEvent(SoundManager.SoundEffect.DANH_NHIEU_QUAN);
      } else {
        GameController.recordEvent(SoundManager.SoundEffect.DANH_1_QUAN);
      }
    }
    return true;
  }
}
