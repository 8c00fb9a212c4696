package iwin.vn.json.message.login;

/**
 * Gui lai khi Token khong chinh xac toi Client
 */
public class InvalidLoginToken {
	/**
	 * type holds the same kind of value as LoginWithToken.type.
	 */
	public String type;
	public String reason;
}
