/*
 * Keeps the invite setting in step with the invitation dialog's check box. Each change event
 * writes the box's checked state into settings, so unchecking it makes showConfirmDialog skip
 * later invitations.
 */
package vn.quaratra.game.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.lanbevan.iwin.IWinGame;

final class DialogCheckListener extends ChangeListener {

	CheckBox checkBox;
	final BoardController owner;

	DialogCheckListener(BoardController boardController) {
		owner = boardController;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		checkBox = (CheckBox) actor;
		IWinGame.settings.setInviteEnabled(checkBox.isChecked());
	}
}
