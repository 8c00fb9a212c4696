/*
 * Formats a java.util.Date with a SimpleDateFormat-style pattern, reading values through the Date
 * getters, so they follow the default time zone. format cuts the pattern into runs: a run of one
 * repeated pattern letter is rendered by formatField, and a run of other characters is copied as
 * it is. formatField picks the value by the run's first letter and its width by the run's length,
 * taking names from the DateSymbols each formatter holds.
 */
package vn.me.engine.util;

import java.util.Date;

/**
 * Date formatter
 *
 * @see java.text.SimpleDateFormat
 */
public final class DateFormatter {

    /**
     * When null or empty, format returns an empty string.
     */
    private String pattern;
    private DateSymbols symbols = new DateSymbols();

    /**
     * Construct a new date formatter
     *
     * @param format date pattern
     */
    public DateFormatter(String format) {
        pattern = format;
    }

    /**
     * Get the last two decimal digits of a number plus 1900
     *
     * @param num number to format
     * @return two digit string
     */
    private static String lastTwoDigits(int num) {
        // Adding 1900 makes any value from 0 to 99 four digits long, so the last two characters
        // are that value zero-padded, e.g. 5 becomes 1905 and gives 05; applied to Date.getYear it
        // yields the year's last two digits.
        String full = Integer.toString(num + 1900);
        return full.substring(full.length() - 2);
    }

    /**
     * Format a single field
     *
     * @param field pattern field, a run of the same letter
     * @param date  date to format
     * @return formatted field
     */
    private String formatField(String field, Date date) {
        // Starts as the run itself, so a letter with no branch below comes out as its own text.
        String formatted = field;
        String header = field.substring(0, 1);
        if ("E".equals(header)) {
            if (field.length() > 3) {
                // Date.getDay gives 0 for Sunday up to 6 and is used directly as the index; four
                // or more E letters pick the long name.
                formatted = symbols.getLongWeekdays()[date.getDay()];
            } else {
                formatted = symbols.getShortWeekdays()[date.getDay()];
            }
        } else if ("d".equals(header)) {
            if (field.length() == 1) {
                formatted = Integer.toString(date.getDate());
            } else {
                formatted = lastTwoDigits(date.getDate());
            }
        } else if ("M".equals(header)) {
            switch (field.length()) {
                case 1:
                    formatted = Integer.toString(date.getMonth() + 1);
                    break;
                case 2:
                    formatted = lastTwoDigits(date.getMonth() + 1);
                    break;
                case 3:
                    formatted = symbols.shortMonths[date.getMonth()];
                    break;
                default:
                    formatted = symbols.longMonths[date.getMonth()];
                    break;
            }
        } else if ("y".equals(header)) {
            if (field.length() > 2) {
                formatted = Integer.toString(date.getYear() + 1900);
            } else {
                formatted = lastTwoDigits(date.getYear());
            }
        } else if ("h".equals(header)) {
            int oldhours = date.getHours();
            int hours;
            if (oldhours == 0) {
                hours = 12;
            } else {
                // Maps the 24-hour value onto 1 to 12: 0 becomes 12, 15 becomes 3, and 12 stays
                // 12.
                hours = oldhours > 12 ? oldhours - 12 : oldhours;
            }
            if (field.length() > 1) {
                formatted = lastTwoDigits(hours);
            } else {
                formatted = Integer.toString(hours);
            }
        } else if ("H".equals(header)) {
            if (field.length() > 1) {
                formatted = lastTwoDigits(date.getHours());
            } else {
                formatted = Integer.toString(date.getHours());
            }
        } else if ("m".equals(header)) {
            if (field.length() > 1) {
                formatted = lastTwoDigits(date.getMinutes());
            } else {
                formatted = Integer.toString(date.getMinutes());
            }
        } else if ("s".equals(header)) {
            if (field.length() > 1) {
                formatted = lastTwoDigits(date.getSeconds());
            } else {
                formatted = Integer.toString(date.getSeconds());
            }
        } else if ("a".equals(header)) {
            // Hours 12 to 23 take the PM marker, hours 0 to 11 the AM marker.
            if (date.getHours() > 11) {
                formatted = DateSymbols.getPmMarker();
            } else {
                formatted = DateSymbols.getAmMarker();
            }
        } else if ("S".equals(header)) {
            String ms;
            // Milliseconds within the second; adding 1000 before the second modulo keeps the value
            // in 0..999 for times before the epoch.
            long millis = ((date.getTime() % 1000L) + 1000L) % 1000L;
            ms = Long.toString(millis);
            // A single S prints unpadded; longer runs are left-padded with zeros to the run's
            // length, e.g. 7 with SSS becomes 007.
            if (field.length() > 1) {
                while (ms.length() < field.length()) {
                    ms = "0" + ms;
                }
            }
            formatted = ms;
        }
        return formatted;
    }

    /**
     * Construct a new date formatter for a pattern.
     *
     * @param pattern date pattern
     * @return the new formatter
     */
    public static DateFormatter forPattern(String pattern) {
        return new DateFormatter(pattern);
    }

    /**
     * Format a date
     *
     * @param date date to format
     * @return formatted date
     */
    public final String format(Date date) {
        String format = "";
        if (pattern != null && pattern.length() > 0) {
            // / Parse pattern
            String previous = "";
            String field = "";
            String result = "";
            // A character outside the pattern letters gets an empty current, so consecutive
            // literal characters share one run, while two different pattern letters side by side
            // start a new run.
            for (int i = 0; i < pattern.length(); i++) {
                String letter = pattern.substring(i, i + 1);
                String current;
                if (DateSymbols.patternLetters.contains(letter)) {
                    current = letter;
                } else {
                    current = "";
                }
                // The first character always opens the run. For HH:mm the runs are HH, the colon
                // and mm, each flushed when a character of another kind arrives.
                if (current.equals(previous) || (i == 0)) {
                    field = field + letter;
                } else {
                    if ("".equals(previous)) {
                        result = result + field;
                    } else {
                        result = result + formatField(field, date);
                    }
                    field = letter;
                }
                previous = current;
            }
            // Flushes the last run, which the loop leaves pending.
            if ("".equals(previous)) {
                result = result + field;
            } else {
                result = result + formatField(field, date);
            }
            format = result;
        }
        return format;
    }
}
