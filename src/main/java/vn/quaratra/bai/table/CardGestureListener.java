/*
 * Gesture handler bound to one card index that maps input speed to two outcomes: a single tap or a
 * moderate horizontal fling reveals the card, while a double tap or a fast fling updates the money
 * labels.
 */
package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Shorthand listener when a particular card is tapped
 * 
 */
final class CardGestureListener extends ActorGestureListener {
	final CardTable				owner;
	final int		index;
	
	CardGestureListener(CardTable owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
		// Only horizontal speed counts, in either direction; 100 or below does nothing. For
		// example, -300 reveals the card and 600 updates the money labels.
		velocityX = Math.abs(velocityX);
		if (velocityX > 100f && velocityX < 500f) {
			owner.revealCard(index);
		} else if (velocityX >= 500f) {
			owner.updateMoneyLabels();
		}
	}
	
	
	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {
		if (count == 1) {
			owner.revealCard(index);
		} else if (count == 2) {
			owner.updateMoneyLabels();
		}
	}
}
