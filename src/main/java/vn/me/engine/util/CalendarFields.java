/*
 * Plain holder of the values behind Calendar: era, year, zero-based month, day of month, 24-hour
 * hour, minute, second, millisecond and a 12-hour hour. fromDate fills a new instance by
 * formatting the date through DateFormatter patterns and parsing the text, while loadFrom refills
 * an existing instance mostly from the Date getters. Calendar builds a Date from these fields and
 * reloads them, so values that went out of range roll over into the next unit.
 */
package vn.me.engine.util;

import java.util.Date;

final class CalendarFields {

    int era;
    int year;
    int month;
    int dayOfMonth;
    int hourOfDay;
    int minute;
    int second;
    int millisecond;
    private int hour12;

    /**
     * Create calendar fields from a date
     *
     * @param date tracked date
     *
     * @return the new fields
     */
    static CalendarFields fromDate(final Date date) {
        final CalendarFields fields = new CalendarFields();
        fields.era = DateFormatter.forPattern("G").format(date).equals("AD") ? 1 : 0;
        fields.year = Integer.parseInt(DateFormatter.forPattern("yyyy").format(date));
        // The M pattern gives 1 to 12, so subtracting one stores the month zero-based, the same as
        // Date.getMonth.
        fields.month = Integer.parseInt(DateFormatter.forPattern("M").format(date)) - 1;
        fields.dayOfMonth = Integer.parseInt(DateFormatter.forPattern("d").format(date));
        fields.hourOfDay = Integer.parseInt(DateFormatter.forPattern("H").format(date));
        // The h pattern gives 1 to 12 with midnight as 12; the modulo turns 12 into 0, so midnight
        // and noon both store 0 and 15:00 stores 3.
        fields.hour12 = Integer.parseInt(DateFormatter.forPattern("h").format(date)) % 12;
        fields.minute = Integer.parseInt(DateFormatter.forPattern("m").format(date));
        fields.second = Integer.parseInt(DateFormatter.forPattern("s").format(date));
        fields.millisecond = Integer.parseInt(DateFormatter.forPattern("S").format(date));
        return fields;
    }

    /**
     * Get hour of the 12-hour clock
     *
     * @return 12-hour clock hour
     */
    public final int getHour12() {
        return hour12;
    }

    /**
     * Load fields by a given date
     *
     * @param date calendar's date
     */
    public final void loadFrom(final Date date) {
        if (DateFormatter.forPattern("G").format(date).equals("AD")) {
            era = 1;
        } else {
            era = 0;
        }
        // Date.getYear counts from 1900, so adding 1900 gives the full year.
        year = date.getYear() + 1900;
        month = date.getMonth();
        dayOfMonth = date.getDate();
        hourOfDay = date.getHours();
        minute = date.getMinutes();
        second = date.getSeconds();
        // Adding 1000 before the second modulo keeps the value in 0..999 when the epoch time is
        // negative, e.g. -1500 gives -500, then 500.
        millisecond = (int) (((date.getTime() % 1000L) + 1000L) % 1000L);
        hour12 = Integer.parseInt(DateFormatter.forPattern("h").format(date)) % 12;
    }

    /**
     * Get calendar's information
     *
     * @return calendar representative string
     */
    public final String toString() {
        return year + "-" + month + "-" + dayOfMonth + " " + hourOfDay + ":" +
                minute + "." + second + "." + millisecond;
    }
}
