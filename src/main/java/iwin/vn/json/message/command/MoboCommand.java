/*
 * Command name strings for an access token failure, listing users by access token or by code, and
 * logging in or creating a user with a Mobo account.
 */
package iwin.vn.json.message.command;

public class MoboCommand {
	public static final String ACCESS_TOKEN_FAIL = "ACCESS_TOKEN_FAIL";

	public static final String LIST_USER_BY_ACCESS_TOKEN = "LIST_USER_BY_ACCESS_TOKEN";
	public static final String LIST_USER_BY_CODE = "LIST_USER_BY_CODE";
	public static final String LOGIN_BY_MOBO_ACCOUNT = "LOGIN_BY_MOBO_ACCOUNT";
	public static final String CREATE_USER_BY_MOBO_ACCOUNT = "CREATE_USER_BY_MOBO_ACCOUNT";
}
