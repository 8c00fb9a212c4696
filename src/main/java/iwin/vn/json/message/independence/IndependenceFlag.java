/*
 * Holds a flag kind's id with the player's flag count and the count required, plus four kind
 * constants numbered 1 to 4.
 */
package iwin.vn.json.message.independence;

public class IndependenceFlag {
	public static final int BICH	= 1;
	public static final int CHUON	= 2;
	public static final int RO = 3;
	public static final int CO = 4;
	
	public Integer id;
	public Integer numMyFlags;
	public Integer numRequired;
}
