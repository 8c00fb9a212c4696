package iwin.vn.json.message.login;

/**
 * Gui lai khi Kiem tra token chinh xac, nguoi dung la nguoi nao trong he thong.
 * Gui lai khi Tao User thanh cong
 * Server -> Client
 */
public class LoginWithTokenSuccess {
	/**
	 * id is boxed, so it is null when absent.
	 */
	public String type;
	public String username;
	public Integer id;
}
