/*
 * Stateless static helpers for scene2d actors and display text: routing group touches, adjacent
 * placement, forced relayout, number formatting (fractions, dot-grouped digits, K/M/B
 * abbreviations, durations), delimiter splitting and debug strings. describe passes array values
 * to bytesToString and intsToString, and the placement methods share placeAdjacent.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class ViewUtils {

    /**
     * Makes the group itself the hit target: because its children stop receiving touches, events
     * land on the group. It returns the same group so calls can be chained.
     */
    public static Group touchOnlyGroup(Group group) {
        group.setTouchable(Touchable.enabled);
        for (Actor actor : group.getChildren()) {
            if (actor != null) {
                actor.setTouchable(Touchable.disabled);
            }
        }
        return group;
    }
    /**
     * Renders a float as a whole part plus an optional half: 2.5 gives "2 1/2", -1.5 gives "-1
     * 1/2" and zero gives "0".
     */
    public static String toFraction(float f) {
        String string;
        if (f == 0.0f) {
            string = "0";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (f < 0.0f) {
                stringBuilder.append('-');
                f = -f;
            }
            long l = (long) f;
            if (l != 0L) {
                stringBuilder.append(l);
            }
            f -= l;
            double bestError = Math.abs(f);
            int denominator = 1;
            // only halves are tried for the fractional part
            for (int i = 2; i <= 2; i += 1) {
                double error = Math.abs(f - (double) Math.round(i * f) / i);
                if (error < bestError) {
                    denominator = i;
                    bestError = error;
                }
            }
            if (denominator > 1) {
                stringBuilder.append(' ').append(Math.round(denominator * f)).append('/').append(denominator);
            }
            // trim removes the leading space when the whole part is 0, so 0.5 becomes "1/2".
            string = stringBuilder.toString().trim();
        }
        return string;
    }
    /**
     * A negative value gives an empty string; otherwise the result is the dot-grouped number, a
     * space and localized text 395.
     */
    public static String formatWithUnit(long value) {
        if (value < 0) {
            return "";
        }
        return formatGrouped(value) + " " + LocalizedStrings.getText(395);
    }
    /**
     * Formats with US grouping and then swaps the commas for dots, so 1234567 becomes "1.234.567".
     */
    public static String formatGrouped(long value) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(0);
        return numberFormat.format(value).replace(',', '.');
    }
    /**
     * Strips dots and spaces, so "1.234 567" gives "1234567". The buffer is pre-sized to the input
     * length and filled from the front, and trim removes the unused NUL tail.
     */
    public static String removeDots(String string) {
        StringBuffer stringBuffer = new StringBuffer(string.length());
        stringBuffer.setLength(string.length());
        int n = 0;
        for (int i = 0; i < string.length(); i += 1) {
            char character = string.charAt(i);
            if (character == '.') continue;
            stringBuffer.setCharAt(n, character);
            n += 1;
        }
        return stringBuffer.toString().trim().replace(" ", "");
    }
    // the first half of values holds the keys, the second half the matching values
    public static String describe(String string, Object... values) {
        string = string + " {";
        // With null values or an odd count, no pairs are listed and the result is just "name {}";
        // describe("Msg", "a", "b", 1, 2) yields "Msg {a=1 ,b=2}".
        if (values != null && values.length % 2 == 0) {
            int n = values.length / 2;
            for (int i = 0; i < n; i += 1) {
                Object object = values[n + i];
                Object argument = object == null ? null : (object instanceof byte[] ? bytesToString((byte[]) object) : (object instanceof int[] ? intsToString((int[]) object) : object.toString()));
                string = string + values[i] + "=" + argument;
                if (i + 1 >= n) continue;
                string = string + " ,";
            }
        }
        return string + "}";
    }
    /**
     * Moves actor2 to the left of actor, a gap of f from its left edge, at the same y.
     */
    public static void placeLeftOf(Actor actor, Actor actor2, float f) {
        placeAdjacent(0, actor, actor2, f);
    }
    public static void placeAbove(Actor actor, Actor actor2, float f) {
        placeAdjacent(2, actor, actor2, f);
    }
    /**
     * Forces an immediate layout: invalidate marks it dirty, layout runs it, and pack then sizes
     * it to its preferred size.
     */
    public static void refreshLayout(Layout layout) {
        layout.invalidate();
        layout.layout();
        layout.pack();
    }
    /**
     * Overwrites every element with -1 in place; the array must be non-null.
     */
    public static void clearBytes(byte[] bytes) {
        for (int i = 0; i < bytes.length; i += 1) {
            bytes[i] = -1;
        }
    }
    public static void clearInts(int[] ints) {
        for (int i = 0; i < ints.length; i += 1) {
            ints[i] = -1;
        }
    }
    /**
     * Recursively splits the token at each delimiter, and callers pass index 0. The deepest call
     * finds no further delimiter, allocates an array of size index + 1 and stores the last piece;
     * each return then fills its own slot. ("a,b,c", ",", 0) gives ["a", "b", "c"], and a trailing
     * delimiter yields a final empty string. The delimiter must be non-empty, because an empty one
     * matches at position 0 and never shortens the token.
     */
    public static String[] splitByDelimiter(String token, String delimiter, int index) {
        String[] parts;
        int position = token.indexOf(delimiter);
        if (position >= 0) {
            parts = splitByDelimiter(token.substring(delimiter.length() + position), delimiter, index + 1);
        } else {
            parts = new String[index + 1];
            position = token.length();
        }
        parts[index] = token.substring(0, position);
        return parts;
    }
    // abbreviates large values with K, M or B and at most one decimal digit
    public static String shortenNumber(long l) {
        String string;
        if (l <= 1000L) {
            string = "" + l;
        } else {
            int exponent = 0;
            long remaining = l;
            while (remaining > 1000L) {
                remaining /= 1000L;
                exponent++;
            }
            // The divisor is capped at 1000^3, so 5,000,000,000,000 reaches exponent 4 and prints
            // "5000B".
            int divisor = (int) Math.pow(1000.0, Math.min(exponent, 3));
            String result = "" + l / divisor;
            // A comma decimal is added only from millions up: 1500 gives "1K", while 2,500,000
            // gives "2,5M".
            if (l % divisor > 0L && exponent > 1) {
                result = result + "," + (l % divisor) * 10L / divisor;
            }
            string = exponent >= 3 ? result + "B" : exponent == 2 ? result + "M" : result + "K";
        }
        return string;
    }
    /**
     * Converts milliseconds to hh:mm:ss and drops any leftover milliseconds; 3,723,000 ms gives
     * "01:02:03", and hours don't wrap at 24.
     */
    public static String formatDuration(long msSinceStart) {
        long l = (msSinceStart /= 1000) / 3600;
        long l2 = msSinceStart / 60 % 60;
        long l3 = msSinceStart % 60;
        NumberFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(l) + ":" + decimalFormat.format(l2) + ":" + decimalFormat.format(l3);
    }
    /**
     * Joins the ints as "{1, 2, 3}"; both null and empty arrays give "{}".
     */
    private static String intsToString(int[] ints) {
        String token = "{";
        if (ints == null) {
            token = "{}";
        } else {
            for (int j = 0; j < ints.length; j += 1) {
                token = token + ints[j];
                if (j >= ints.length - 1) continue;
                token = token + ", ";
            }
            token = token + "}";
        }
        return token;
    }
    /**
     * side selects left (0), right (1), above (2) or below (3) of other, with f as the gap; the
     * other axis copies other's x or y.
     */
    private static void placeAdjacent(int side, Actor other, Actor actor2, float f) {
        switch (side) {
            case 0:
                actor2.setPosition(other.getX() - f - actor2.getWidth(), other.getY());
                break;
            case 1:
                actor2.setPosition(other.getRight() + f, other.getY());
                break;
            case 2:
                actor2.setPosition(other.getX(), other.getTop() + f);
                break;
            case 3:
                actor2.setPosition(other.getX(), other.getY() - actor2.getHeight() - f);
                break;
        }
    }
    /**
     * Joins the signed byte values as "{-1, 2}"; both null and empty arrays give "{}".
     */
    public static String bytesToString(byte[] bytes) {
        String string = "{";
        if (bytes == null) {
            string = "{}";
        } else {
            for (int j = 0; j < bytes.length; j += 1) {
                string = string + bytes[j];
                if (j >= bytes.length - 1) continue;
                string = string + ", ";
            }
            string = string + "}";
        }
        return string;
    }
}
