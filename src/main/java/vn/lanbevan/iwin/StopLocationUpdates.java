/*
 * Unregisters the helper from every provider it was listening on; the first fix queues this on the
 * UI thread.
 */
package vn.lanbevan.iwin;

final class StopLocationUpdates implements Runnable {

	final LocationHelper owner;
	
	StopLocationUpdates(LocationHelper ownerHelper) {
		owner = ownerHelper;
	}

	@Override
	public final void run() {
		owner.locationManager.removeUpdates(owner);
	}

}
