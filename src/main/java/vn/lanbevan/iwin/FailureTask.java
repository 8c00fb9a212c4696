/*
 * Runnable that ResultDispatchReceiver posts on RESULT_CANCELED; it rejects the activity's engine
 * host callback with null.
 */
package vn.lanbevan.iwin;

final class FailureTask implements Runnable {
    final ResultDispatchReceiver receiver;

    FailureTask(ResultDispatchReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        receiver.activity.engineHost.callback.onReject(null);
    }
}
