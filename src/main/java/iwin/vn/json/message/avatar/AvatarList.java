/*
 * Wraps a list of Avatar entries in its single list field.
 */
package iwin.vn.json.message.avatar;

import java.util.ArrayList;

public class AvatarList {
	public ArrayList<Avatar>	list;
}
