package vn.quaratra.client;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ViewUtils;

/**
 * Controls the music playback.
 */
public final class MusicManager implements Disposable {

    /**
     * Enumerates music tracks.
     */
    public static enum MusicTrack {

        /**
         * The music track 1 path.
         */
        MUSIC_01("music/music01.mp3"),
        /**
         * The music track 2 path.
         */
        MUSIC_02("music/music02.mp3"),
        /**
         * The music track 3 path.
         */
        MUSIC_03("music/music03.mp3"),
        /**
         * The music track 4 path.
         */
        MUSIC_04("music/music04.mp3"),
        /**
         * The music track 5 path.
         */
        MUSIC_05("music/music05.mp3"),
        /**
         * The music track 6 path.
         */
        MUSIC_06("music/music06.mp3"),
        /**
         * The music track 7 path.
         */
        MUSIC_CHON_GAME("music/musicchongame.mp3"),;
        private String path;
        private Music music;


        private MusicTrack(final String path) {
            this.path = path;
        }

        /**
         * Gets the path.
         * @return the path
         */
        public String getPath() {
            return path;
        }

        public void setMusic(Music music)
        {
            this.music = music;
        }

        public Music getMusic()
        {
            return music;
        }

    }
    private float volume = 1f;
    private boolean enabled = true;
    private MusicTrack currentTrack;

    /**
     * Stops the current music.
     */
    public void stop2() {
        if (currentTrack != null) {
            Gdx.app.log("iWinOnlineGame", "Stopping current music");
            currentTrack.getMusic().stop();
            currentTrack = null;
        }
    }

    /**
     * Adjusts the current music volume.
     * @param volume the volume value between[0,1]
     * @throws IllegalArgumentException if the {@code volume} is outside the default range
     */
    public void setVolume2(final float volume) {
        Gdx.app.log("iWinOnlineGame", "Adjusting music volume to: " + volume);

        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("The volume must be inside the range: [0,1]");
        }

        this.volume = volume;
        if (currentTrack != null && currentTrack.getMusic() != null) {
            currentTrack.getMusic().setVolume(this.volume);
        }
    }

    /**
     * Plays music until it finishes a number of times.
     *
     * @param musicTrack the music to play
     * @param count the number of music repetitions
     * @param onCompletionListener the onCompletionListener
     */
    public void play(MusicTrack musicTrack, final int count, final Music.OnCompletionListener onCompletionListener) {
        if (!enabled)
        {
            return;
        }
        Gdx.app.log("MusicManager",ViewUtils.describe("play","iWinMusic" ,"count","onCompletionListener",musicTrack.path,count,onCompletionListener));

        Music music = GameAssets.musics.get(musicTrack);
        music.setVolume(volume);
        music.setLooping(count == -1);

        if (musicTrack != currentTrack) {
            stop2();
        }


        if (count > 1) {
            music.setOnCompletionListener(new LoopingMusicListener(this, musicTrack, count, onCompletionListener));
        } else {
            music.setOnCompletionListener(onCompletionListener);
        }

        currentTrack = musicTrack;
        currentTrack.setMusic(music);

        music.play();


    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            stop2();
        }
    }

    public boolean getMusicSetting() {
        return enabled;
    }

    /**
     * Gets the current music volume.
     *
     * @return the current music volume
     */
    public float getVolume() {
        return volume;
    }

    /**
     * Sets the volume of the playing music, clamped to [0,1].
     *
     * @param volume the volume value
     */
    public void setCurrentVolume(final float volume) {
        if (currentTrack != null && currentTrack.getMusic() != null) {
            currentTrack.getMusic().setVolume(MathUtils.clamp(volume, 0, 1));
        }
    }

    @Override
    public void dispose() {
        Gdx.app.log("iWinOnlineGame", "Disposing music manager");
        for (Music music : GameAssets.musics.values()) {
            music.stop();
            music.dispose();
        }
    }
}
