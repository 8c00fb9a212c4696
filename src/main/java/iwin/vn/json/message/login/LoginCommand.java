package iwin.vn.json.message.login;

/**
 * Cac tin nhan dang ve loai User Facebook
 */

public class LoginCommand {
	/**
	 * - Gui token cho server xuong de server kiem tra va tao User
	 * - Gui token di de Login
	 * 
	 * Client -> Server
	 */
	public static final String LOGIN_WITH_TOKEN = "LOGIN_WITH_TOKEN";
	
	
	/**
	 * Gui di khi chua nhap: phone, password, user
	 * 
	 * Client -> Server
	 */
	public static final String REGISTER_WITH_TOKEN = "REGISTER_WITH_TOKEN";
	
	
	/**
	 * - Gui lai khi Kiem tra token chinh xac, nguoi dung la nguoi nao trong he thong
	 * - Gui lai khi Tao User thanh cong
	 * 
	 * Server -> Client
	 */
	public static final String LOGIN_WITH_TOKEN_SUCCESS = "LOGIN_WITH_TOKEN_SUCCESS";
	
	/**
	 * Gui lai khi Token khong chinh xac toi Client
	 * Server -> Client
	 */
	public static final String INVALID_LOGIN_TOKEN = "INVALID_LOGIN_TOKEN";
	
	
	/**
	 * Gui neu Token chua khop nhau, tai khoan chua dc tao.
	 * Server -> Client
	 */
	public static final String MUST_REGISTER_WITH_TOKEN = "MUST_REGISTER_WITH_TOKEN";
}
