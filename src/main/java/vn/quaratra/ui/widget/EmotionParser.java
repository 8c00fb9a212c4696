package vn.quaratra.ui.widget;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Pools;

import java.util.Comparator;

import vn.me.engine.util.Log2;

/**
 * The Class EmototiconParser.
 * 
 */
public final class EmotionParser {

	/** Emoticon codes, same index as EMOTICON_CHARS. */
	public static final String EMOTICONS[] = { ":)", "o.O", ":'(", "3:-)", ":(", ":-O", "8-)", ":D", ">:(", "<3", "^_^", ":v", "(U)",
			"-_-", "8|", ":P", ":/", ";)", ":*", "(y)", ":~", ":B", ":|", ":+", ":$", ":X", ":Z", ":((", ":-|", ":-H", "(w)", ":-F", ";T",
			";P", ";D", ";O", ";G", "|-)", ":!", ":L", ":>", ":;", ";F", ";-S", ":?", ";-X", ";-!", "/--", "&-(", ":-L", ":-R", ">-|",
			"P-(", ":--|", "X-)", ";-A", "8*", "(shit)", "(n)", "(ok)" };

	/**
	 * Emoticons keyed by their index in EMOTICONS, sorted by length desc so
	 * the longest emoti code is processed before the shorter ones it
	 * contains.
	 */
	private static ArrayMap<Integer, String> sortedEmoticons = new ArrayMap<Integer, String>();

	/**
	 * Emoticon characters, could refer to EMOTICONS, same index => same
	 * emoticon.
	 */
	public static final String EMOTICON_CHARS[] = { "\u0100", "\u0120", "\u0130", "\u0140", "\u0150", "\u0160", "\u0180", "\u0200",
			"\u0122", "\u0132", "\u0142", "\u0152", "\u01a2", "\u0123", "\u0143", "\u0153", "\u0163", "\u0173", "\u0104", "\u0114",
			"\u0124", "\u0134", "\u0144", "\u0154", "\u0105", "\u0115", "\u0125", "\u0135", "\u0145", "\u0155", "\u0106", "\u0116",
			"\u0126", "\u0136", "\u0146", "\u0156", "\u0107", "\u0117", "\u0127", "\u0137", "\u0147", "\u0157", "\u0239", "\u0118",
			"\u019c", "\u01fe", "\u0148", "\u0158", "\u010b", "\u011b", "\u012b", "\u013b", "\u014b", "\u015b", "\u010c", "\u011c",
			"\u012c", "\u013c", "\u0243", "\u015c" };

	static {
		// -- sort emoticon by length desc and mapping to EMOTICON_CHARS
		Array<String> tmpArray = new Array<String>(EMOTICONS);
		// Left unsorted so indexOf gives each code's index into EMOTICON_CHARS.
		Array<String> emoArray = new Array<String>(EMOTICONS);
		// Longest first, and ties keep the earlier entry: ':((' (3 chars) comes before ':(' (2),
		// so ':((' is not read as ':(' plus '('.
		while (tmpArray.size > 0) {
			int maxLenIndex = 0;
			for (int i = 1; i < tmpArray.size; i++) {
				if (tmpArray.get(i).length() > tmpArray.get(maxLenIndex).length()) {
					maxLenIndex = i;
				}
			}
			sortedEmoticons.put(emoArray.indexOf(tmpArray.get(maxLenIndex), false), tmpArray.get(maxLenIndex));
			tmpArray.removeIndex(maxLenIndex);
			tmpArray.shrink();
		}
	}

	/**
	 * The Class PositionComparator.
	 */
	private static final class PositionComparator implements Comparator<Object> {

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public final int compare(Object arg0, Object arg1) {
			Vector3 a = (Vector3) arg0;
			Vector3 b = (Vector3) arg1;
			// Matches are ordered by start offset so the text can be rebuilt left to right.
			return a.x > b.x ? 1 : a.x < b.x ? -1 : 0;
		}
	}

	/** The position comparator. */
	private static final PositionComparator positionComparator = new PositionComparator();

	/** The matches. */
	private Array<Vector3> matches = new Array<Vector3>(0);

	/**
	 * Parser text have emoti in it to emoti character code. For ex.:
	 * "Hello :) :-) <3 :D".
	 * 
	 * @param text
	 *            the text
	 * @return the string
	 */
	public final String replaceEmoticons(String text) {
		// A null text throws at text.length() and ends with this empty string.
		String ret = "";
		try {
			int i = 0;
			int length = text.length();
			// matches is per instance and cleared each call, so one parser must not serve two
			// calls at once.
			matches.clear();
			int index = -1, length2 = 0;
			do {
				for (i = 0; i < sortedEmoticons.size; i++) {
					String code = sortedEmoticons.getValueAt(i);
					index = text.indexOf(code);
					if (index >= 0) {
						// length2 is set to this code's length before the search advances past the
						// match.
						for (; index >= 0; index = text.indexOf(code, index + length2)) {
							length2 = code.length();
							// begin offset
							Vector3 found = Pools.obtain(Vector3.class);
							found.x = index;
							// length
							found.y = length2;
							// emoticon
							found.z = sortedEmoticons.getKeyAt(i);
							// check if this replaceable matches with any other
							// matches
							boolean collided = false;
							for (int h = 0; h < matches.size; h++) {
								Vector3 other = matches.get(h);
								if (other != null) {
									// Overlap test on [x, x + y): a match at 3 of length 3 blocks
									// one starting at 4 or 5. Longer codes are found first, so
									// they win.
									collided = (found.x == other.x) || ((found.x > other.x && found.x - other.x < other.y))
											|| ((other.x > found.x && other.x - found.x < found.y));
									if (collided) {
										break;
									}
								}
							}
							if (!collided) {
								matches.add(found);
							}
						}
					}
				}
			} while (i < sortedEmoticons.size && index + length2 != length);
			// Sorting is needed because matches were collected per code, not by position.
			if (matches.size > 1) {
				matches.sort(EmotionParser.positionComparator);
			}
			// process the replaces
			int lastOffset = 0;
			ret = "";
			for (int j = 0; j < matches.size; j++) {
				Vector3 match = matches.get(j);
				if (match != null) {
					// process from lastOffset to this
					String prefix = text.substring(lastOffset, (int) match.x);
					int charIndex = (int) match.z;
					String emoChar = EMOTICON_CHARS[charIndex];
					ret += prefix;
					ret += emoChar;
					// Each code becomes one character. Example: "Hi :) <3" gives "Hi " +
					// EMOTICON_CHARS[0] + " " + EMOTICON_CHARS[9].
					lastOffset = (int) (match.x + match.y);
				}
			}
			// lastly
			int textLength = text.length();
			if (lastOffset < textLength) {
				ret += text.substring(lastOffset, textLength);
			}
		} catch (Exception e) {
			// After an exception, whatever was built so far is returned, possibly empty.
			Log2.logError("EmotionData", e.toString() + " : " + e.getMessage());
		}
		return ret;
	}
}
