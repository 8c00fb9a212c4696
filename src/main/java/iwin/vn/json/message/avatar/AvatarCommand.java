/*
 * Command name strings for avatar requests; GET_AVA_OF_CAT's value is GET_AVA, not its own name.
 */
package iwin.vn.json.message.avatar;

public class AvatarCommand {
	public static final String	GET_AVA_CAT	= "GET_AVA_CAT";
	public static final String	GET_AVA_OF_CAT	= "GET_AVA";
	public static final String	BUY_AVA	= "BUY_AVA";
}
