/*
 * Plain data holder whose single field cat is an Array of AppList groups.
 */
package vn.quaratra.models;

import com.badlogic.gdx.utils.Array;

public class CategoryList {

	public Array<AppList> cat;
}
