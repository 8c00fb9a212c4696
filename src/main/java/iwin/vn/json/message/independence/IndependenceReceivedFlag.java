/*
 * Carries a user id, a flag id and a message for a received flag.
 */
package iwin.vn.json.message.independence;

public class IndependenceReceivedFlag {
	public Integer userId;
	public Integer id;
	public String message;
}
