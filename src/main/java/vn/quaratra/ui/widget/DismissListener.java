/*
 * Tap handler, attached by MarqueeBar to its icon, that calls the bar's dismiss on every tap,
 * whatever the tap count or button.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class DismissListener extends ActorGestureListener {
	DismissListener(MarqueeBar l ){
		owner = l;
	}
	final MarqueeBar owner;
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		owner.dismiss();
	}
}
