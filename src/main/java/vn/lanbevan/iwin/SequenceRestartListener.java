/*
 * Completion listener that, when a track ends, waits delay seconds on the group and then replays
 * the whole sequence through a RestartAction, which reads this object's fields.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.quaratra.client.MusicManager.MusicTrack;

final class SequenceRestartListener implements Music.OnCompletionListener {
	final Group group;
	final float delay;
	final MusicTrack[] sounds;
	/**
	 * Start index passed back to playSequence, so each restart begins at the same track.
	 */
	final int index;
	final int volume;

	SequenceRestartListener(Group group, float delay, MusicTrack[] sounds,
                            int index, int volume) {
		super();
		this.group = group;
		this.delay = delay;
		this.sounds = sounds;
		this.index = index;
		this.volume = volume;
	}

	@Override
	public final void onCompletion(Music music) {
		// restart the sequence after the delay
		group.addAction(Actions.delay(delay, new RestartAction(this)));
	}
}
