/*
 * A delayed action used after a suggestion tap: it focuses the password field of the listener's
 * screen and finishes on its first act call.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class SuggestionFocusAction extends Action {

	final SuggestionTapListener listener;

	SuggestionFocusAction(final SuggestionTapListener suggestionTapListener) {
		this.listener = suggestionTapListener;
	}

	@Override
	public final boolean act(final float delta) {
		this.listener.screen.focusInput(this.listener.screen.passField);
		return true;
	}
}
