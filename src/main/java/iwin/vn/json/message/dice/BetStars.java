package iwin.vn.json.message.dice;

import java.util.ArrayList;

/**
 * Server va client dung chung
 * Server -> Client
 */
public class BetStars {
	public Long myStars;
	/**
	 * This is null, not empty, when no dice are sent.
	 */
	public ArrayList<Byte> dices;
	public Boolean isError;
	public String message;
	public Long win;		// So tien thang dc
	public Long numStars;	// So sao lan nay danh con bao nhieu
}
