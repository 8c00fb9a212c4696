package vn.quaratra.d.e.inbox;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

/**
 * Marks the list as refreshing and requests new data from the server.
 */
final class ListRefreshListener implements ValueCallback {

	final MessageListPanel owner;

	ListRefreshListener(MessageListPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object obj) {
		// The passed value is ignored; it always refreshes the owner's list and requests
		// promotions.
		owner.list.beginRefresh();
		GlobalService.sendGetPromotion();
	}
}
