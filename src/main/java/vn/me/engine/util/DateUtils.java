package vn.me.engine.util;

import java.util.Date;

/**
 * Date helpers
 *
 */
public final class DateUtils {

    /**
     * Counts the whole days, between two dates.
     *
     * @param date1 The first date.
     * @param date2 The second date.
     * @return The count of days between the two dates. If the dates are equal,
     *         the <tt>result</tt> is <b>0</b>.
     */
    public static int daysBetween(final Date date1, final Date date2) {
        Date _date1 = date1;
        Date _date2 = date2;

        // Neither date may be null. Inputs are copied before clearing, so the caller's Date
        // objects are never changed.
        if (hasTimeComponent(date1)) {
            _date1 = copyDate(date1);
            clearTime(_date1);
        }

        if (hasTimeComponent(date2)) {
            _date2 = copyDate(date2);
            clearTime(_date2);
        }

        long time1 = _date1.getTime();
        long time2 = _date2.getTime();

        // The one-hour bias lets a 23- or 25-hour day still count as one day. Integer division
        // truncates toward zero, so the bias is applied away from zero: 47 hours plus 1 gives 48,
        // which is 2 days. The result is negative when date2 is earlier.
        long diff = time2 > time1 ? 3600000 : -3600000;

        return (int) ((diff + (time2 - time1)) / (1000 * 60 * 60 * 24));
    }

    /**
     * Clones the given <code>date</code>.
     *
     * @param date The date, which should be cloned.
     * @return A copy of the given <code>date</code>.
     */
    private static Date copyDate(final Date date) {
        if (date == null) {
            return null;
        } else {
            final Date copy = new Date();
            copy.setTime(date.getTime());

            return copy;
        }
    }

    /**
     * Returns <code>true</code>, if the given date has time components like 12,
     * 13, 15 hours, 10 minutes ...
     *
     * @param date The date, which will be tested for time components.
     * @return <code>true</code>, if <code><b>date</b></code> includes time
     *         components.
     */
    private static boolean hasTimeComponent(final Date date) {
        // Milliseconds are not checked; a leftover millisecond is far below the one-hour bias.
        return date.getHours() != 0 || date.getMinutes() != 0
                || date.getSeconds() != 0;
    }

    /**
     * Clears all time components of the given date. It resets hours to
     * <code>0</code> , minutes to <code>0</code>, seconds to <code>0</code> and
     * milliseconds to <code>0</code>.
     *
     * @param date The date, which shall be cleared.
     */
    private static void clearTime(final Date date) {
        // Truncates the milliseconds first; the setters then clear the local-time hour, minute and
        // second.
        date.setTime(date.getTime() / 1000 * 1000);
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
    }
}
