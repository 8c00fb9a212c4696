/*
 * Gets one location fix for a callback. requestLocation stores the callback and queues
 * StartLocationUpdates on the UI thread, which listens on whichever of the GPS and network
 * providers are enabled. The first fix removes the listener and posts LocationDeliveryTask to the
 * game thread. If neither provider is enabled, nothing is requested and the callback is not
 * called.
 */
package vn.lanbevan.iwin;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;

public final class LocationHelper implements LocationListener {
	final Activity activity;
	protected LocationManager locationManager;
	/**
	 * Refreshed by checkProviders just before StartLocationUpdates reads them.
	 */
	boolean gpsEnabled = false;
	boolean networkEnabled = false;
	/**
	 * Set by requestLocation and cleared by LocationDeliveryTask after delivery.
	 */
	ValueCallback callback;

	public LocationHelper(Activity context) {
		activity = context;
		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
	}

	public final void requestLocation(ValueCallback callback) {
		this.callback = callback;
		activity.runOnUiThread(new StartLocationUpdates(this));
	}

	@Override
	public final void onLocationChanged(Location location) {
		activity.runOnUiThread(new StopLocationUpdates(this));
		if (callback != null) {
			final LocationDeliveryTask runnable = new LocationDeliveryTask(this, location);
			Gdx.app.postRunnable(runnable);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public final boolean checkProviders() {
		gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		return gpsEnabled || networkEnabled;
	}

	/**
	 * Only queues the GPS settings dialog; location updates are left as they are.
	 */
	public final void stopLocation() {
		activity.runOnUiThread(new GpsSettingsDialog(this));
	}

}
