/*
 * Wraps a list of AvatarCat entries in its single list field.
 */
package iwin.vn.json.message.avatar;

import java.util.ArrayList;

public class AvatarCatList {
	public ArrayList<AvatarCat>	list;
}
