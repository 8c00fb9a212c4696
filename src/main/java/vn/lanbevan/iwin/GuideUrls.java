/*
 * Keeps a static map from guide keys to URLs and opens the matching URL through the platform. The
 * static block seeds two entries. loadUrls overwrites all seven keys from a JSON object, using a
 * placeholder for any key that cannot be read. openGuide uses the same placeholder when the stored
 * value is empty.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import vn.me.engine.platform.Platform;
import vn.me.engine.util.StringUtils;

public final class GuideUrls {
	private static final ArrayMap<String, String> urls;

	static {
		urls = new ArrayMap<String, String>();
		urls.put(GuideType.WINFREE.getKey(),
				"http://guides.example/huong-dan/64.html");
		urls.put(GuideType.ACTIVITY.getKey(),
				"http://guides.example/huong-dan/65.html");
	}

	public static void loadUrls(String jsonText) {
		// Parse errors are not caught, so they propagate before any map entry changes.
		JsonValue json = new JsonReader().parse(jsonText);
		String value = "portal.example";
		
		// getString throws when the field is absent, and the catch leaves the placeholder in
		// value; e.g. {"dice":"x"} stores x for dice and the placeholder for the other six keys.
		try {
			value = json.getString(GuideType.ACTIVITY.getKey());
		} catch (Exception e) {
		}
		urls.put(GuideType.ACTIVITY.getKey(), value);
		
		// value is reset before each lookup so that a failed key never takes the previous key's
		// URL.
		value = "portal.example";
		try {
			value = json.getString(GuideType.WINFREE.getKey());
		} catch (Exception e) {
		}
		urls.put(GuideType.WINFREE.getKey(), value);
		
		value = "portal.example";
		try {
			value = json.getString(GuideType.WORLDCUP_BET_ASIA.getKey());
		} catch (Exception e) {
		}
		urls.put(GuideType.WORLDCUP_BET_ASIA.getKey(), value);
		
		value = "portal.example";
		try {
			value = json.getString(GuideType.WORLDCUP_STOCK.getKey());
		} catch (Exception e) {
		}
		urls.put(GuideType.WORLDCUP_STOCK.getKey(), value);
		
		value = "portal.example";
		try {
			value = json.getString(GuideType.DICE.getKey());
		} catch (Exception e) {
		}
		urls.put(GuideType.DICE.getKey(), value);
		
		value = "portal.example";
		try {
			value = json.getString(GuideType.MOON_FESTIVAL.getKey());
		} catch (Exception e) {
		}
		urls.put(GuideType.MOON_FESTIVAL.getKey(), value);
		
		value = "portal.example";
		try {
			value = json.getString(GuideType.INDEPENDENCE.getKey());
		} catch (Exception e) {
		}
		urls.put(GuideType.INDEPENDENCE.getKey(), value);
	}

	public static void openGuide(GuideType type) {
		// Until loadUrls runs, only the winfree and activity keys have entries, so get returns
		// null for the other types.
		final String url = urls.get(type.getKey());
		Platform.instance.openUrl(StringUtils.isEmpty(url) ? "portal.example" : url);
	}
}
