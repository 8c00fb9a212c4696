/*
 * Runs on the game thread to pass the fix to the waiting callback as longitude then latitude, then
 * clears the callback so later fixes are not delivered to it.
 */
package vn.lanbevan.iwin;

import android.location.Location;

import vn.me.engine.platform.Platform;

final class LocationDeliveryTask implements Runnable {

	final LocationHelper owner;
	final Location location;
	
	LocationDeliveryTask(final LocationHelper owner, final Location location) {
		this.owner = owner;
		this.location = location;
	}

	@Override
	public final void run() {
		owner.callback.accept(new Platform.Location2(location.getLongitude(), location.getLatitude()));
		owner.callback = null;
	}
}
