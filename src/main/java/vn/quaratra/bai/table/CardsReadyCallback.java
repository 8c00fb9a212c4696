package vn.quaratra.bai.table;

import vn.me.engine.ui.ValueCallback;

final class CardsReadyCallback implements ValueCallback {
	final CardTable owner;

	CardsReadyCallback(CardTable owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object arg) {
		// Moves only the first unplaced card (negative cardValue) into its slot; does nothing when
		// every card is placed.
		for (int cardIdx = 0; cardIdx < owner.cardCounts[0]; cardIdx++) {
			if (owner.handCards[CardTable.playerCount * cardIdx].cardValue < 0) {
				owner.showRubCard(owner.handCards[CardTable.playerCount * cardIdx], owner.myCards[cardIdx]);
				break;
			}
		}
	}
}
