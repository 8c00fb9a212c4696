/*
 * Player item holding Card actors and their images; it lowers selected cards with an animation and
 * reports the selected card values.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardLogic;
import vn.quaratra.models.UserLevelItem;
import vn.lanbevan.iwin.GameController;

public final class PlayerHand extends UserLevelItem {
	public Array<Card> cards;
	public Array<Image> cardImages;

	public boolean pending = false;

	/**
	 * Walks from the last card to the first. Each selected card gets slideSelect(card, false),
	 * except when gameType is 12, 3 or 22, where it gets animateSelect with delta.
	 */
	public final void animateCards(float delta) {
		int i = cards.size;
		while (--i >= 0) {
			if (cards.get(i).selected) {
				if (GameController.gameType != 12
						&& GameController.gameType != 3
						&& GameController.gameType != 22) {
					CardLogic.slideSelect(cards.get(i), false);
				} else {
					CardLogic.animateSelect(cards.get(i), false, delta);
				}
			}
		}
	}

	/**
	 * Collects the selected cards in hand order, copies their cardValue bytes and sorts them with
	 * sortBytes. An empty selection yields an empty array.
	 */
	public final byte[] selectedCards() {
		Array<Card> selected = new Array<>();
		for (int i = 0; i < cards.size; i++) {
			Card card = cards.get(i);
			if (card.selected) {
				selected.add(card);
			}
		}
		byte[] values = new byte[selected.size];
		for (int i = 0; i < selected.size; i++) {
			values[i] = selected.get(i).cardValue;
		}
		CardLogic.sortBytes(values);
		return values;
	}
}
