/*
 * Friend row whose subtitle is the distance between the friend's stored location and the device
 * location. The device position lives in the static field location, shared by every item and
 * filled by loadLocation through LocationLoadListener; until it arrives, the subtitle is empty.
 * The avatar is requested by username and avatar id, with a new listener per request, until
 * FriendLocationImageListener marks it loaded.
 */
package vn.quaratra.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.ViewUtils;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

public class FriendLocationItem extends FriendItem {

	/**
	 * Null until the platform reports a position; once it is set, loadLocation makes no further
	 * requests.
	 */
	static Platform.Location2 location;
	
	@Override
	public final TextureRegion getNormalIcon() {
		// userId must also be non-null, although only username and avatarId go to the loader.
		if (friend == null || friend.userId == null || friend.avatarId == null || avatarLoaded);
		else avatar = ItemImageLoader.getRegion(friend.username, friend.avatarId.intValue(), new FriendLocationImageListener(this));
		return avatar;
	}

	@Override
	public final TextureRegion getPressedIcon() {
		return null;
	}

	@Override
	public final String getTitle() {
		return getMessage();
	}

	@Override
	public final String getMessage() {
		return friend.getUsername() != null ? friend.getUsername() : "";
	}

	@Override
	public final String getActionText() {
		return friend.getMoney() != null ? ViewUtils.formatWithUnit(friend.getMoney().longValue()) : "";
	}

	@Override
	public final String getSubtitle() {
		String returnLength2 = "";
		if (location != null && getFriend().getLocation() != null && getFriend().getLocation().getLatitude() != null && getFriend().getLocation().getLongitude() != null) {
			double lat1 = getFriend().getLocation().getLatitude();
			double lon1 = getFriend().getLocation().getLongitude();
			double lat2 = location.latitude;
			double lon2 = location.longitude;

			double dist = 0;

			// great-circle distance in kilometers
			double r = 6378.1;
			lat1 = Math.toRadians(lat1);
			lon1 = Math.toRadians(lon1);
			lat2 = Math.toRadians(lat2);
			lon2 = Math.toRadians(lon2);
			// Spherical law of cosines with radius 6378.1 km. The cosine is clamped to [-1,1], so
			// rounding cannot push acos out of its domain and return NaN.
			dist = r * Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(lat1) * Math.sin(lat2)
					+ Math.cos(lat1) * Math.cos(lat2) * Math.cos(Math.abs(lon1 - lon2)))));

			// kilometers from one kilometer up, meters below
			if (dist >= 1.0) {
				// rint keeps a double, so the text ends in ".0": 2.4 km gives "2.0 km", and 0.3456
				// km gives 345.6 m, rounded to "346.0 m".
				dist = Math.rint(dist);
				returnLength2 = dist + " km";
			} else {
				dist = Math.rint(dist * 1000);
				returnLength2 = dist + " m";
			}
		}

		return returnLength2;
	}

	/**
	 * Requests a location only when none is cached; when one already exists, vc is not called at
	 * all.
	 */
	public static void loadLocation(ValueCallback vc) {
		if (FriendLocationItem.location == null) {
			Platform.instance.requestLocation(new LocationLoadListener(vc));
		}
	}

}
