/*
 * Handles a tap on one suggested username. It records a click, copies the suggestion at its index
 * into the nickname field and clears the suggestion row. If the password is still empty, it then
 * moves focus to the password field, waiting 0.3 seconds on iOS and Android.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class SuggestionTapListener extends ActorGestureListener {

	final RegisterScreen screen;
	final int index;

	SuggestionTapListener(final RegisterScreen registerScreen, final int index) {
		this.screen = registerScreen;
		this.index = index;
	}

	@Override
	public final void tap(final InputEvent event, final float x, final float y, final int count, final int button) {
		GameController.recordEvent(SoundEffect.CLICK);
		// The name is read before clearSuggestions, because that call sets screen.suggestions to
		// null.
		this.screen.nickField.setText(this.screen.suggestions.get(index));
		this.screen.clearSuggestions();
		if (this.screen.getPassword().length() == 0) {
			if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android) {
				this.screen.passField.addAction(Actions.delay(0.3f, new SuggestionFocusAction(this)));
			} else {
				this.screen.focusInput(this.screen.passField);
			}
		}
	}
}
