package vn.quaratra.binh.screen;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.Card;

/**
 * One player's row of a Mậu binh result (47/40), filled by ResultMsgHandler. The first row is the
 * owner's and carries no card bytes or deltas; handType is its result code (-1 compare by chi, -2
 * own hand fouled, 0 or more a special hand).
 */
final class RoundInfo {
	int playerId;
	int money;
	int total;
	byte handType;
	byte handCode;
	byte extra;
	byte delta0;
	byte delta1;
	byte delta2;
	byte sumDelta;
	/**
	 * The 13 card values shown for this player, null for the owner row.
	 */
	byte[] cardBytes;
	/**
	 * The player's card actors, set by BinhScreen.startRound once the values are applied.
	 */
	Array<Card> cards;
}
