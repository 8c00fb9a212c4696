/*
 * Sets game music on or off to match the check box's state at the moment the callback runs, not
 * when it was created.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

import vn.me.engine.ui.ValueCallback;

final class ToggleCallback implements ValueCallback {

	final CheckBox checkBox;
	
	ToggleCallback(final CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public final void accept(final Object o) {
		GameController.setMusicEnabled(checkBox.isChecked());
	}
}
