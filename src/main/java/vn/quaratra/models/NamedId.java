/*
 * Id-name pair with a static registry. getNameById scans from the end, so a later duplicate id
 * wins; when no id matches it returns a localized default.
 */
package vn.quaratra.models;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.screen.LocalizedStrings;

public final class NamedId {
	
	public static String[] names;
	public static Array<NamedId> all = new Array<NamedId>();
	public int id;
	public String name;

	public static String getNameById (int id) {		
		for (int i = all.size - 1; i >= 0; i--) {
			if (all.get(i).id == id) {
				return all.get(i).name;
			}
		}
		return LocalizedStrings.getText(217);
	}

}
