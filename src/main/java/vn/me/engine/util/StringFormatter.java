package vn.me.engine.util;

import java.util.regex.Matcher;

/**
 * String formatter for format with type %s
 * How-to:
 * - format string: yourName has %s score
 */
public final class StringFormatter {

    /**
     * Replace each %s in turn with the given parameters
     *
     * @param string input string
     * @param params parameters
     * @return formatted string
     */
    public static String format(final String string, final Object... params) {
        String result = string;
        for (final Object param : params) {
            // The parameter is quoted as a replaceFirst replacement string, so '$' and '\' in it
            // are inserted literally. A null parameter throws. Extra parameters are ignored, and
            // unmatched %s placeholders remain in the output.
            result = result.replaceFirst("[%][s]", Matcher.quoteReplacement(param.toString()));
        }
        return result;
    }
}
