/*
 * Delivers a consume result on the UI thread: code 0 calls onAccept with the task's product id,
 * and any other code calls onReject with that code.
 */
package vn.lanbevan.iwin.b;

final class ConsumeResultRunnable implements Runnable {
	final ConsumeTask task;
	final int resultCode;
	ConsumeResultRunnable(ConsumeTask task, int resultCode) {
		this.task = task;
		this.resultCode = resultCode;
	}
	@Override
	public final void run() {
		if (resultCode == 0) {
			task.listener.onAccept(task.productId);
			return;
		}
		task.listener.onReject(resultCode);
	}
}
