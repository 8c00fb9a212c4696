package iwin.vn.json.message.login;

/**
 * Gui di khi chua nhap: phone, password, user
 * Server -> Client
 */
public class MustRegisterWithToken {
	/**
	 * type is echoed, as in the other token messages.
	 */
	public String message;
	public String type;
}
