/*
 * Per-player table data filled from network packets, adding bet, chips, cards, dealer flag, a
 * second nickname and remaining time.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.UserLevelItem;

public final class PlayerInfo extends UserLevelItem {
   public int bet = 0;
   public Array<Byte> cards = new Array<>();
   public int chips = 0;
   public boolean isDealer = false;
   public String nickname2 = "";
   public int remainingTime = 0;
}
