/*
 * Keeps the tray's selectedCards list in step with a card's selected flag after a touch. A card
 * that became selected is appended and one that became unselected is removed. Either change passes
 * the whole list to the tray's listener, and each card value is logged.
 */
package vn.quaratra.phom;

import vn.quaratra.game.screen.Card;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

final class CardSelectionListener implements ValueCallback {
	
	final CardTray owner;
	Card card;
	
	CardSelectionListener(CardTray owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object obj) {
		if (obj instanceof Card) {
			card = (Card) obj;

			// When list membership already matches the flag, nothing changes and no callback
			// fires.
			if (!owner.selectedCards.contains(card, true) && card.selected) {
				owner.selectedCards.add(card);
				if (owner.listener != null) {
					owner.listener.accept(owner.selectedCards);
				}

			} else if (owner.selectedCards.contains(card, true) && !card.selected) {
				owner.selectedCards.removeValue(card, true);
				owner.selectedCards.shrink();
				if (owner.listener != null) {
					owner.listener.accept(owner.selectedCards);
				}
			}
			
			Log2.logInfo("actionSelectionChange", owner.selectedCards.toString());
		}
	}
}
