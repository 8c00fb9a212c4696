/*
 * Click listener for a PickRoomScreen arrow button. When a callback is set, it records a click
 * sound event and logs an analytics click under the screen name if the button has a name. It then
 * calls the callback with null.
 */
package vn.quaratra.d.room;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class ButtonClickListener extends ClickListener {

	final PickRoomScreen owner;

	final ValueCallback listener;
	final PickRoomScreen.ArrowImageButton button;

	ButtonClickListener(PickRoomScreen owner, ValueCallback listener, PickRoomScreen.ArrowImageButton button) {
		this.owner = owner;
		this.listener = listener;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// With a null callback the click does nothing: no sound and no analytics.
		if (this.listener != null) {
			GameController.recordEvent(SoundEffect.CLICK);
			if (!StringUtils.isEmpty(this.button.getName())) {
				AnalyticsLogger.logEvent(this.owner.getScreenName(), "Click", this.button.getName());
			}

			this.listener.accept(null);
		}
	}

}
