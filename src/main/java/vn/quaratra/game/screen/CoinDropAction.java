/*
 * One-shot action that plays the coin-drop sound effect and finishes in the same frame, so a
 * sequence can sound it at that exact point.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class CoinDropAction extends Action {
    final BoardScreen screen;

    CoinDropAction(BoardScreen boardScreen) {
        super();
        screen = boardScreen;
    }

    @Override
    public final boolean act(float delta) {
        GameController.playSoundEffect(SoundManager.SoundEffect.COIN_DROP);
        return true;
    }
}
