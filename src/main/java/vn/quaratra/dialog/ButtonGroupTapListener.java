/*
 * Handles taps on one tab button of a TabbedPanel by marking that button as the selected tab and
 * showing its content in the panel's bottom group. One listener is built per button and holds the
 * owning panel, the button and the actor to show. All listeners of a panel share its buttons
 * array, selectedTab and bottomGroup.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class ButtonGroupTapListener extends ActorGestureListener {
	final TabbedPanel owner;
	final Actor button;
	final Actor content;

	ButtonGroupTapListener(TabbedPanel owner, Actor button, Actor content) {
		this.owner = owner;
		this.button = button;
		this.content = content;
	}

	/**
	 * Plays the click sound first. If the tapped button is enabled, every other button is
	 * re-enabled with white text, and this one is disabled with orange text, so the disabled
	 * button marks the current tab. For example, tapping the third of three buttons sets
	 * selectedTab to 2. Tapping the already selected, disabled button skips the loop but still
	 * reloads its content. Actors that are not Buttons get no reaction at all.
	 */
	public final void tap(InputEvent event, float x, float y, int count, int pointer) {
		if (this.button instanceof Button) {
			GameController.recordEvent(SoundEffect.CLICK);
			if (!((Button) this.button).isDisabled()) {
				for (int i = 0; i < this.owner.buttons.size; i++) {
					if (this.owner.buttons.get(i) != this.button) {
						((Button) this.owner.buttons.get(i)).setDisabled(false);
						if (this.owner.buttons.get(i) instanceof ImageTextButton) {
							((ImageTextButton) this.owner.buttons.get(i)).getStyle().fontColor = Color.WHITE;
						}
					} else {
						((Button) this.owner.buttons.get(i)).setDisabled(true);
						if (this.owner.buttons.get(i) instanceof ImageTextButton) {
							((ImageTextButton) this.owner.buttons.get(i)).getStyle().fontColor = Color.ORANGE;
						}
						this.owner.selectedTab = i;
					}
				}
			}
			// Clearing before adding keeps only one tab's content in the bottom group at a time.
			this.owner.bottomGroup.clearChildren();
			this.owner.bottomGroup.addActor(this.content);
		}
	}
}
