/*
 * Holds one avatar category's id, name and image; AvatarCatList carries a list of these.
 */
package iwin.vn.json.message.avatar;

public class AvatarCat {
	public int		id;
	public String	name;
	public String	img;
}
