/*
 * Runs on the UI thread, refreshes the provider flags and registers the helper with each enabled
 * provider; zero time and distance ask for updates as often as the provider gives them.
 */
package vn.lanbevan.iwin;

import android.location.LocationManager;

final class StartLocationUpdates implements Runnable {

	final LocationHelper owner;
	
	StartLocationUpdates(LocationHelper ownerHelper) {
		owner = ownerHelper;
	}

	@Override
	public final void run() {
		if (owner.checkProviders()) {
			if (owner.gpsEnabled) {
				owner.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, owner);
			}

			if (owner.networkEnabled) {
				owner.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, owner);
			}
		}
	}
}
