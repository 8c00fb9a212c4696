/*
 * Runs when cards are revealed: it records the reveal sound, removes each value in cardData from
 * the owner player's hand list, removes every hand card actor from its parent, shows all table
 * cards and hides the menu, completing in one frame.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.tienlen.PlayerHand;
import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

/**
 * Action dealt when cards revealed
 * 
 */
final class RevealCardsAction extends Action {
	final TienLenScreen	owner;
	final byte[]	cardData;

	RevealCardsAction(TienLenScreen owner, byte[] cardData) {
		this.owner = owner;
		this.cardData = cardData;
	}

	@Override
	public final boolean act(float delta) {
		GameController.recordEvent(SoundEffect.CHIABAI_CHAM);
		for (int i = 0; i < cardData.length; i++) {
			TienLenScreen.removeCardByValue(cardData[i], ((PlayerHand) owner.ownerPlayer).cards);
		}
		for (int i = 0; i < owner.handCards.size; i++) {
			owner.handCards.get(i).remove();
		}
		for (int i = 0; i < owner.tableCards.size; i++) {
			owner.tableCards.get(i).setVisible(true);
		}
		owner.setMenuVisible(false);
		return true;
	}
}
