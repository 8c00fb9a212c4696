/*
 * Player entry holding coins, experience and profile data, shown as an IconSource. The setters
 * derive display fields: setCoins builds the title and subtitle, setExp splits experience into a
 * level and a percent bonus, and setNickname makes shortName. Assigning the public fields directly
 * skips these steps, so the derived values stay as they were.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.icons.IconSource;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ViewUtils;

public class UserLevelItem implements IconSource {

	public boolean vip = false;
	public String title;
	public int coinsValue;
	public String subtitle;
	public String nickname = "";
	public String shortName; // the nickname cut to seven characters when it is eight or longer

	public int rank, level2, wins, losses;
	public int level, exp;
	/**
	 * Percent toward the next level, written only by setExp.
	 */
	private int levelBonus;
	protected long coins;

	public PlayerInfo profile;

	public byte status = -1;
	public byte gender = -1;
	public byte country = -1;
	public byte avatarType = -1;
	public String statusText = "";

	/**
	 * splits experience into the level and the percent reached towards the next level
	 */
	public static final int[] splitLevel(int exp) {
		// Level n costs n*100 exp. For example, 350 exp pays 100 for level 1 and 200 for level 2,
		// leaving 50 at level 3, so the bonus is 50*100/300 = 16 by integer division.
		int level = 1;
		while (exp - level * 100 >= 0) {
			exp = exp - level * 100;
			level++;
		}
		// Negative exp skips the loop and gives a negative bonus, e.g. -50 gives -50; getLevelText
		// shows no bonus then.
		int levelBonus = (exp * 100 / (level * 100));
		return new int[] { level, levelBonus };
	}

	/*
	 * create title, subtitle
	 */
	public final void setCoins(long coins) {
		this.coins = coins;
		// Negative balances become 0 before the texts are built, so addCoins never leaves coins
		// below 0.
		if (this.coins < 0) {
			this.coins = 0;
		}
		String smoney = this.coins + "";
		title = smoney + LocalizedStrings.getText(202);
		subtitle = smoney + " " + LocalizedStrings.getText(395);
	}

	public final void setExp(int exp) {
		this.exp = exp;
		int[] levelArr = splitLevel(exp);
		this.level = levelArr[0];
		this.levelBonus = levelArr[1];
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
		/** get the left 7 characters for short */
		if (nickname.length() >= 8) {
			// For example, "abcdefgh" becomes "abcdefg", while a seven-character name is kept
			// whole.
			this.shortName = nickname.substring(0, 7);
		} else {
			this.shortName = nickname;
		}
	}

	@Override
	public final TextureRegion getNormalIcon() {
		return ItemImageLoader.getFallbackRegion();
	}

	@Override
	public final TextureRegion getPressedIcon() {
		return vip ? GameAssets.vipIcon : GameAssets.regularIcon;
	}

	@Override
	public final String getTitle() {
		return nickname;
	}

	@Override
	public final String getMessage() {
		return ViewUtils.formatWithUnit(coins);
	}

	@Override
	public final String getActionText() {
		return "Level : " + getLevelText();
	}

	@Override
	public final String getSubtitle() {
		// The item's own statusText wins. When it is empty, the profile's statusText is used, or
		// an empty string when there is no profile.
		return this.statusText.equals("") ? (profile != null ? profile.statusText : "") : this.statusText;
	}

	/**
	 * return the current level with bonus
	 * 
	 * @return
	 */
	public final String getLevelText() {
		// For example, level 3 with bonus 16 gives "3+16%", and bonus 0 gives "3".
		return (this.levelBonus > 0) ? (this.level + "+" + this.levelBonus + "%") : (this.level + "");
	}

	public final int getExp() {
		return exp;
	}

	public final long getCoins() {
		return this.coins;
	}

	/**
	 * rank starts at 0, so a new item is valid once it has a non-empty nickname.
	 */
	public final boolean isValid() {
		return rank >= 0 && nickname.length() > 0;
	}

	/**
	 * Goes through setCoins, so the title, the subtitle and the zero floor are updated too.
	 */
	public final void addCoins(long chip) {
		setCoins(coins + chip);
	}
	
	@Override
	public String toString () {
		return nickname; 
	}
}
