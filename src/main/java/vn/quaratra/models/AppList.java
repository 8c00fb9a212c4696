/*
 * Plain data holder: a title, a download count and an Array of AppOrCategory entries.
 */
package vn.quaratra.models;

import com.badlogic.gdx.utils.Array;

public class AppList {

	public String title;
	public int countdownload;
	public Array<AppOrCategory> list;
}
