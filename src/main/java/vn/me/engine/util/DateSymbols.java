package vn.me.engine.util;

/**
 * English names and markers used by DateFormatter. Weekdays are indexed 0 (Sunday) to 6, months
 * 0 (January) to 11.
 */
public final class DateSymbols {

    /** The letters DateFormatter reads as pattern fields; any other character is copied. */
    public static String patternLetters = "GyMdkHmsSEDFwWahKzZ";

    public String[] shortMonths = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec" };
    public String[] longMonths = { "January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December" };
    private final String[] shortWeekdays = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
    private final String[] longWeekdays = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
            "Friday", "Saturday" };

    public static String getAmMarker() {
        return "AM";
    }

    public static String getPmMarker() {
        return "PM";
    }

    public String[] getShortWeekdays() {
        return shortWeekdays;
    }

    public String[] getLongWeekdays() {
        return longWeekdays;
    }
}
