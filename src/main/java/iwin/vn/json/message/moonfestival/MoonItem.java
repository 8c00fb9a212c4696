/*
 * Describes an item by id, name, message, image link and user id.
 */
package iwin.vn.json.message.moonfestival;

public class MoonItem {
	public Integer id;
	public String name;
	public String message;
	public String imgLink;
	public Integer userId;
}
