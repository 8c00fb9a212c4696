/*
 * Stage action that plays the track after parent.index, wrapping to the first track after the last
 * one. It uses the parent's volume and the completion listener at that same index.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Action;

final class PlayNextAction extends Action {
    final ChainedMusicStarter parent;

    PlayNextAction(ChainedMusicStarter parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final boolean act(float delta) {
        // Example: with 3 tracks and index 2, (2+1)%3 = 0, the first track.
        GameController.playAudio(
                parent.sounds[(parent.index + 1) % parent.sounds.length],
                parent.volume,
                (Music.OnCompletionListener) parent.listeners
                        .get((parent.index + 1) % parent.sounds.length));
        // Returning true ends the action after this single call.
        return true;
    }
}
