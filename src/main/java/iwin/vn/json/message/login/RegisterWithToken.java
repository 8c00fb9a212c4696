/*
 * Registration request carrying the token type and token plus the username, password, phone and
 * client version. The empty constructor lets the Json reader create instances by reflection.
 */
package iwin.vn.json.message.login;

/**
 * Gui di khi chua nhap: phone, password, user
 * 
 * Client -> Server
 */
public class RegisterWithToken {
	public String type;
	public String token;
	public String username;
	public String pass;
	public String phone;
	public String version;
	
	public RegisterWithToken(){
	}

	public RegisterWithToken(String type, String token, String username, String pass,
			String phone, String version) {
		this.type = type;
		this.token = token;
		this.username = username;
		this.pass = pass;
		this.phone = phone;
		this.version = version;
	}
}
