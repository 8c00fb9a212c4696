/*
 * Button callback that splits the row's comma-separated Facebook ids and passes them to
 * FacebookHelper to accept or decline. The callback it hands over detaches the row once the call
 * reports back.
 */
package vn.quaratra.screen;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.me.engine.ui.ValueCallback;

final class AcceptRequestListener implements ValueCallback {
	final ActivitiesScreen screen;
	final boolean isAccepted;
	final String ids;
	final ExpandableGroup expandableGroup;
	
	AcceptRequestListener(ActivitiesScreen screen, boolean isAccepted, String ids, ExpandableGroup expandableGroup) {
		this.screen = screen;
		this.isAccepted = isAccepted;
		this.ids = ids;
		this.expandableGroup = expandableGroup;
	}

	@Override
	public void accept(Object actor) {
		// Either branch splits the same id string; isAccepted alone chooses between accepting and
		// declining.
		if (isAccepted) FacebookHelper.acceptRequests(ids.split(","), new AcceptedCallback(this));
		else FacebookHelper.declineRequests(ids.split(","), new DeclinedCallback(this));
	}
}
