/*
 * One-shot action that finishes animating the local player's selected cards. It records CHAT_HEO
 * on the last index when classify returns 4, 5 or 6, then removes the played values from the
 * owner's hand, detaches myCards, shows the hand cards and the menu.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardLogic;
import vn.lanbevan.iwin.GameController;

final class AnimateSelectedAction extends Action {
	final TienLenScreen screen;
	final int index;
	final byte[] cards;

	AnimateSelectedAction(TienLenScreen screen2, int i, byte[] bs) {
		screen = screen2;
		index = i;
		cards = bs;
	}

	@Override
	public final boolean act(float delta) {
		if (index == cards.length - 1) {
			byte type = CardLogic.classify(cards);
			if (type == 4
					|| type == 5
					|| type == 6) {
				GameController.recordEvent(SoundEffect.CHAT_HEO);
			}
		}
		// ownerPlayer and its cards must already be set, since they are read here without a null
		// check.
		for (int i = 0; i < cards.length; i++) {
			screen.removeCardByValue(cards[i], ((PlayerHand) screen.ownerPlayer).cards);
		}
		for (int i = 0; i < screen.myCards.size; i++) {
			screen.myCards.get(i).remove();
		}
		for (int i = 0; i < screen.handCards.size; i++) {
			((Card) screen.handCards.get(i)).setVisible(true);
		}
		screen.setMenuVisible(true);
		return true;
	}
}
