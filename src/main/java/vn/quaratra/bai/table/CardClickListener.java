/*
 * Click handler bound to one seat index: it records a click sound event and asks the owning
 * CardTable to show that seat's cards.
 */
package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

/**
 * Shorthand listener when a particular card is clicked
 * 
 */
final class CardClickListener extends ClickListener {
	final CardTable				owner;
	final int		index;
	
	CardClickListener(CardTable owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// A negative index does nothing, not even the sound.
		if (index < 0) return;
		GameController.recordEvent(SoundEffect.CLICK);
		owner.viewSeatCards(index);
	}
}
