/*
 * Login request holding a token type, the token and a client version; the two type constants give
 * the values for Facebook and Google.
 */
package iwin.vn.json.message.login;

public class LoginWithToken {
	public static final String TYPE_FACEBOOK = "facebook";
	public static final String TYPE_GOOGLE = "google";

	public String type;
	public String token;
	public String version;
	
	/**
	 * The empty constructor lets the libGDX Json reader create an instance by reflection before it
	 * fills in the fields.
	 */
	public LoginWithToken(){
		
	}

	public LoginWithToken(String type, String token, String version) {
		this.type = type;
		this.token = token;
		this.version = version;
	}
}
