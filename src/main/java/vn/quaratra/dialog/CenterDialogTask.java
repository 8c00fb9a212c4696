/*
 * Shows the shared AbstractScreen.dialog on the current screen and centres it, rounded to whole
 * pixels. For example, a dialog 300 wide on a screen 800 wide lands at x 250.
 */
package vn.quaratra.dialog;

import vn.me.engine.ui.AbstractScreen;
import vn.lanbevan.iwin.GameController;

final class CenterDialogTask implements Runnable {
	public final void run() {
		AbstractScreen.dialog.show(GameController.gameManager.getCurrentScreen());
		AbstractScreen.dialog.setPosition(
				Math.round((GameController.gameManager.getCurrentScreen().getWidth() - AbstractScreen.dialog.getWidth()) / 2.0f), Math
				.round((GameController.gameManager.getCurrentScreen().getHeight() - AbstractScreen.dialog.getHeight()) / 2.0f));
	}
}
