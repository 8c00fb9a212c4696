/*
 * Completion listener that, once a track finishes, schedules a PlayNextAction on the group after
 * delay seconds; that action reads these fields to play the track at index plus one, wrapping
 * around.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.client.MusicManager.MusicTrack;

final class ChainedMusicStarter implements Music.OnCompletionListener {
	final Group group;
	final float delay;
	final MusicTrack[] sounds;
	final int index;
	final int volume;
	/**
	 * Completion listeners parallel to sounds; PlayNextAction passes the one at the next index
	 * along with that track.
	 */
	final Array listeners;

	ChainedMusicStarter(Group group, float delay, MusicTrack[] sounds,
                        int index, int volume, Array listeners) {
		super();
		this.group = group;
		this.delay = delay;
		this.sounds = sounds;
		this.index = index;
		this.volume = volume;
		this.listeners = listeners;
	}

	@Override
	public final void onCompletion(Music music) {
		// play the next track after the delay
		group.addAction(Actions.delay(delay, new PlayNextAction(this)));
	}
}
