/*
 * One-shot scene2d action that ends a card-play animation by returning true on its first act call.
 * It removes the played values from the owner's hand when that hand exists, detaches every actor
 * in myCards and makes every hand card visible again. On the last index of the played set it
 * records the CHAT_HEO sound event when classify returns 4, 5 or 6.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardLogic;
import vn.lanbevan.iwin.GameController;

final class AnimateCardsAction extends Action {
	final TienLenScreen screen;
	final byte[] cards;
	final int index;

	AnimateCardsAction(TienLenScreen screen2, byte[] bs, int i) {
		screen = screen2;
		cards = bs;
		index = i;
	}

	@Override
	public final boolean act(float delta) {
		if (screen.ownerPlayer != null && ((PlayerHand) screen.ownerPlayer).cards != null) {
			for (int i = 0; i < cards.length; i++) {
				screen.removeCardByValue(cards[i], ((PlayerHand) screen.ownerPlayer).cards);
			}
		}
		for (int i = 0; i < screen.myCards.size; i++) {
			screen.myCards.get(i).remove();
		}
		for (int i = 0; i < screen.handCards.size; i++) {
			((Card) screen.handCards.get(i)).setVisible(true);
		}
		// Only the action built with the final index checks the set, so a set animated card by
		// card records the sound once.
		if (index == cards.length - 1) {
			byte type = CardLogic.classify(cards);
			if (type == 4
					|| type == 5
					|| type == 6) {
				GameController.recordEvent(SoundEffect.CHAT_HEO);
			}
		}
		return true;
	}
}
