/*
 * Runnable that ResultDispatchReceiver posts on RESULT_OK; it accepts the activity's engine host
 * callback with null.
 */
package vn.lanbevan.iwin;

final class SuccessTask implements Runnable {
    final ResultDispatchReceiver receiver;

    SuccessTask(ResultDispatchReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        receiver.activity.engineHost.callback.onAccept(null);
    }
}
