/*
 * Runnable that PostingResultReceiver posts on an SMS error; it rejects the activity's engine host
 * callback with null.
 */
package vn.lanbevan.iwin;

final class ResultFailureTask implements Runnable {
    final PostingResultReceiver receiver;

    ResultFailureTask(PostingResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        receiver.activity.engineHost.callback.onReject(null);
    }
}
