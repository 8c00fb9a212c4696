package vn.me.engine.util;

/**
 * Some common String assistant methods
 */
public final class StringUtils {

    /**
     * Check if given string is null or empty
     *
     * @param string input string
     *
     * @return true if string is empty
     */
    public static boolean isEmpty(final String string) {
        // Null counts as empty; a string of only whitespace does not.
        return string == null || string.length() == 0;
    }
}
