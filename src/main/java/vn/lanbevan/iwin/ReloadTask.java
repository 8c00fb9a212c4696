/*
 * Switches to the login screen when run; PostReloadCallback posts it to the game thread.
 */
package vn.lanbevan.iwin;

final class ReloadTask implements Runnable {

	final PostReloadCallback owner;
	
	ReloadTask(final PostReloadCallback _owner) {
		owner = _owner;
	}

	@Override
	public final void run() {
		GameController.goToLoginScreen();
	}
}
