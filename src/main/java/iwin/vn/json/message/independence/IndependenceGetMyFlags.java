/*
 * Carries a money amount, a count of VN flags and a list of IndependenceFlag entries.
 */
package iwin.vn.json.message.independence;

import java.util.ArrayList;

public class IndependenceGetMyFlags {
	public Long money;
	public Integer numVNFlags;
	public ArrayList<IndependenceFlag> flags;
}
