/*
 * Runs on the game thread and passes a fixed not-installed message to the launch task's callback,
 * if there is one.
 */
package vn.lanbevan.iwin;

final class NotInstalledNotifier implements Runnable {

	final LaunchAppTask owner;

	NotInstalledNotifier(LaunchAppTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.callback != null) {
			owner.callback.accept("Không tồn tại package này trên máy.");
		}
	}
}
