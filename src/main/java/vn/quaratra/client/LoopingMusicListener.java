/*
 * Replays a music track once each time it completes, counting down, until the caller's final
 * listener takes over.
 */
package vn.quaratra.client;

import com.badlogic.gdx.audio.Music;

final class LoopingMusicListener implements Music.OnCompletionListener {

    final MusicManager.MusicTrack track;
    final int remainingLoops;
    final Music.OnCompletionListener onFinish;
    final MusicManager owner;

    LoopingMusicListener(MusicManager owner, MusicManager.MusicTrack track, int remainingLoops, Music.OnCompletionListener onFinish) {
        this.owner = owner;
        this.track = track;
        this.remainingLoops = remainingLoops;
        this.onFinish = onFinish;
    }

    @Override
    public void onCompletion(Music music) {
        // e.g. play(track, 3, f) installs this with 3; on completion play(track, 2, f) installs
        // another; then play(track, 1, f) sets f directly.
        owner.play(track, remainingLoops - 1, onFinish);
    }
}
