/*
 * Carries an avatar id, a money amount, a message text and a success flag.
 */
package iwin.vn.json.message.avatar;

public class BuyingAvatar {
	public Integer	id;
	public Long		money;
	public String	message;
	public Boolean	isSucceed;
}
