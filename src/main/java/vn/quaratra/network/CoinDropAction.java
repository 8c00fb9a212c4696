/*
 * Scene2d action that plays the coin-drop sound once; act returns true, so the action completes on
 * its first frame.
 */
package vn.quaratra.network;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class CoinDropAction extends Action {

    @Override
    public final boolean act(float p1) {
        GameController.playSound(SoundManager.SoundEffect.COIN_DROP);
        return true;
    }
}
