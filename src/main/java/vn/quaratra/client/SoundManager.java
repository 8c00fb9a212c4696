/*
 * Plays, loops and stops sound effects whose Sound objects are looked up in the shared
 * GameAssets.sounds map, keyed by SoundEffect. The instance play methods check the enabled flag
 * and a volume kept in [0,1]. The static stop methods act on the map directly and ignore both
 * checks. dispose stops and releases every Sound in that map, so it belongs at the end of the
 * sound lifecycle.
 */
package vn.quaratra.client;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

import vn.quaratra.screen.GameAssets;
import vn.me.engine.util.Log2;

/**
 * Responsible for playing and adjusting the sound
 */
public final class SoundManager implements Disposable {

	/**
	 * Multiplier passed to play and loop; setVolume keeps it in [0,1], and 0 makes playSound and
	 * loopSound do nothing.
	 */
	private float volume = 1f;
	/**
	 * When false, playSound and loopSound do nothing, while the stop methods still act.
	 */
	private boolean enabled = true;
	
	/**
	 * Stops one instance, identified by the id that loopSound returned; if the lookup yields null
	 * for sfx, the stop call throws a NullPointerException.
	 */
	public static void stopSound(SoundEffect sfx, long id){
		Sound sound = GameAssets.sounds.get(sfx);	
		sound.stop(id);
	}
	
	/**
	 * Stops every instance of this effect at once, whatever the enabled flag and volume are.
	 */
	public static void stopSound(SoundEffect sfx){
		Sound sound = GameAssets.sounds.get(sfx);	
		sound.stop();
	}

	/**
	 * @return volume value [0,1]
	 */
	public final float getVolume() {
		return volume;
	}

	/**
	 * @param volume
	 *            value between 0 and 1.
	 * @throws IllegalArgumentException
	 *             if the volume value is not between 0 and 1.
	 */
	public final void setVolume(float volume) {
		// Logging happens before validation, so rejected values are logged too.
		Gdx.app.log("iWinOnlineGame", "Adjusting sound volume to: "+volume);
		if (volume < 0f || volume > 1f) {
			throw new IllegalArgumentException(
					"The volume must be inside the range: [0,1]");
		}
		this.volume = volume;
	}

	/**
	 * Plays a sound at the current sound volume.
	 * 
	 * @param sfx
	 *            the SoundEffect to be played.
	 */
	public final void playSound(SoundEffect sfx) {
		// With volume 0 the lookup is skipped rather than starting a silent instance. The id from
		// play is discarded, so these instances can only be stopped all together with
		// stopSound(sfx).
		if (enabled && volume != 0) {
			Sound sound = GameAssets.sounds.get(sfx);
			sound.play(volume);     
		} 
	}

	public final void setEnabled(boolean e) {
		enabled = e;
	}

	public final boolean getSoundSetting() {
		return enabled;
	}
	
	/**
	 * Starts the effect looping at the current volume and returns its instance id for
	 * stopSound(sfx, id). It returns -1 when sound is disabled or the volume is 0. The request is
	 * logged even when nothing plays.
	 */
	public final long loopSound(SoundEffect sfx) {
		long id  = -1l;
		Log2.logInfo("SoundManager", "loop: " + sfx);
		
		if (enabled && volume != 0) {
			Sound sound = GameAssets.sounds.get(sfx);			
			id = sound.loop(volume);
		}
		return id;
	}

	/**
	 * Stops and disposes all the sounds.
	 */
	@Override
	public final void dispose() {
		Gdx.app.log("iWinOnlineGame", "Disposing sound manager");
		
		// Each sound is stopped before it is disposed.
		for (Sound sound : GameAssets.sounds.values()) {
			sound.stop();
			sound.dispose();
		}
		
	}

	/**
	 * Maps each effect to an asset path; constants may share a file, e.g. BLOWUP and CO_PHAO both
	 * use sound/gameco/phao.mp3.
	 */
	public static enum SoundEffect {
		CLICK("sound/click.mp3"), 
		COIN_DROP("sound/coindrop.mp3"), 
		JOIN_BOARD("sound/joinboard.mp3"), 
		LEAVE_BOARD("sound/leaveboard.mp3"), 
		BET("sound/betmoney.mp3"), 
		READY("sound/ready.mp3"), 
		UNREADY("sound/unready.mp3"), 
		VOTAY("sound/votay.mp3"), 
		UPDATE_LIST("sound/updatelist.mp3"), 
		BUZZ("sound/buzz.mp3"),
		POONG("sound/poong.mp3"),
		DONG_HO_DEM_NGUOC("sound/donghodemnguoc.mp3"),
		BLOWUP("sound/gameco/phao.mp3"),
		DICE("sound/dice.mp3"),
		DICE_END("sound/dice_end.mp3"),
		/**bai*/
		CHIABAI("sound/gamebai/chiabai.mp3"),
		CHIABAI_CHAM("sound/gamebai/chiabaicham.mp3"),
		BAI_CHIP("sound/gamebai/chip.mp3"),
		LATBAI("sound/gamebai/latbai.mp3"),
		BAI_THANG("sound/gamebai/thangbai.mp3"),
		BAI_THUA("sound/gamebai/thuabai.mp3"),
		BAI_START_GAME("sound/gamebai/startgame.mp3"),
		AN_BAI("sound/gamebai/anbai.mp3"),
		BI_AN_GA("sound/gamebai/bianbai.mp3"),
		U("sound/gamebai/u.mp3"),
		HA_PHOM("sound/gamebai/haphom.mp3"),
		CHON_BAI("sound/gamebai/chonbai.mp3"),
		BAI_BAY_LEN("sound/gamebai/bai_baylen.mp3"),
		BAI_CAO_BAO_HIEU_NUT("sound/gamebai/baicao_baohieunut.mp3"),
		CHIA_BAI_LIEN_TUC("sound/gamebai/chiabai_lien_tuc.mp3"),
		DANH_1_QUAN("sound/gamebai/danh_1quan.mp3"),
		DANH_NHIEU_QUAN("sound/gamebai/danh_nhieuquan.mp3"),
		CHAT_HEO("sound/gamebai/chatduocheo.mp3"),
		
		/**co*/
		CO_START_GAME("sound/gameco/startgame.mp3"),
		CO_SIQUAN("sound/gameco/chieutuong.mp3"),
		CO_SIQUANDICH("sound/gameco/bichieutuong.mp3"),
		CO_THUA("sound/gameco/lose.mp3"),
		CO_THANG("sound/gameco/win.mp3"),
		CO_HOA("sound/gameco/draw.mp3"),
		CO_SI("sound/gameco/xi.mp3"),
		CO_TUONG("sound/gameco/tuong.mp3"),
		CO_XE("sound/gameco/xe.mp3"),
		CO_PHAO("sound/gameco/phao.mp3"),
		CO_MA("sound/gameco/ma.mp3"),
		CO_CHOT("sound/gameco/chot.mp3"),
		CO_MOVE("sound/gameco/move.mp3"),
		
		CARO_X("sound/gameco/drawx.mp3"),
		CARO_O("sound/gameco/drawo.mp3")
		
		;
		
		private final String path;

		private SoundEffect(String path) {
			this.path = path;
		}

		/**
		 * @return the path where the sound file can be found.
		 */
		public final String getPath() {
			return path;
		}
	}
}
