package vn.lanbevan.iwin;

final class DeferredCallbackRunnable implements Runnable {
    final ContactLoadTask holder;

    DeferredCallbackRunnable(ContactLoadTask holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Delivers holder.owner.sortedContacts to holder.callback on whichever thread runs this.
        holder.callback.accept(holder.owner.sortedContacts);
    }
}
