package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screen.LocalizedStrings;

/**
 * Re-enables retrieving a card
 * 
 */
final class EnableRetrieveAction extends Action {
	final CardTable owner;
	EnableRetrieveAction(CardTable owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		// Reopens retrieving for RetrieveCardListener, restores the deal-time button text and
		// updates the rub button.
		owner.roundStarted = true;
		owner.rubCardButton.setText(LocalizedStrings.getText(647));
		owner.updateRubButton();
		return true;
	}
}
