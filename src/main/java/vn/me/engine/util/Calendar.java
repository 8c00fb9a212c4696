package vn.me.engine.util;

import java.util.Date;

/**
 * Calendar object using the field numbers of {@link java.util.Calendar}
 */
public final class Calendar {

    private int firstDayOfWeek = 1;
    private int dayOfWeek;
    private boolean lenient = true;
    /**
     * True after setField changes a field and before recompute rebuilds cachedDate; every read of
     * cachedDate calls recompute first.
     */
    private boolean dirty;
    private Date cachedDate;
    private CalendarFields fields;

    /**
     * Constructs a <code>Calendar</code> object.
     */
    protected Calendar() {
        // Hide the default constructor
    }

    /**
     * Creates new calendar.
     *
     * @param date initial date
     */
    private Calendar(final Date date) {
        super();
        // Sets both fields and cachedDate and clears dirty, so this must run before any get call.
        loadFields(date);
        dayOfWeek = 1;
        lenient = true;
    }

    /**
     * Creates new calendar which sets its time to current timestamp.
     *
     * @return the newly allocated calendar.
     */
    public static Calendar now() {
        return new Calendar(new Date());
    }

    /**
     * Sets the time field with the given value.
     *
     * @param field the given time field.
     * @param val   the value to be set for the given time field.
     */
    private void setField(final int field, final int val) {
        // Change the fields
        switch (field) {
            // Field numbers follow java.util.Calendar: 0 era, 1 year, 2 month, 5 day of month, 7
            // day of week, 10 and 11 hour, 12 to 14 minute to millisecond.
            case 0:
                // Check value
                switch (field) {
                    case 0:
                        // Only 0 or 1 is accepted; any other value throws before the field
                        // changes.
                        if (val > 1 || val < 0) {
                            throw new IllegalArgumentException("Invalid era");
                        }
                        break;
                    case 7:
                        if (val <= 0 || val > 7) {
                            throw new IllegalArgumentException("Invalid day");
                        }
                        break;
                    default:
                        break;
                }
                fields.era = val;
                dirty = true;
                break;
            case 1:
                fields.year = val;
                dirty = true;
                break;
            case 2:
                fields.month = val;
                dirty = true;
                break;
            case 5:
                fields.dayOfMonth = val;
                dirty = true;
                break;
            case 7:
                // / Quick and dirty solution
                int prevDayOfWeek = computeDayOfWeek();
                // Shifts the day of month by the weekday difference; for example, weekday 3 set to
                // 5 adds 2 days. Overflow past the month end is rolled over by recompute.
                fields.dayOfMonth += val - prevDayOfWeek;

                dirty = true;
                break;
            case 9:
                // / Quick and dirty solution
                recompute();
                if (get(9) > val) {
                    fields.hourOfDay -= 12;
                } else if (get(9) < val) {
                    fields.hourOfDay += 12;
                }
                dirty = true;
                break;
            // HOUR and HOUR_OF_DAY both write the 24-hour value; setField(10, 3) gives 03:00 even
            // if it was afternoon.
            case 10:
            case 11:
                fields.hourOfDay = val;
                dirty = true;
                break;
            case 12:
                fields.minute = val;
                dirty = true;
                break;
            case 13:
                fields.second = val;
                dirty = true;
                break;
            case 14:
                fields.millisecond = val;
                dirty = true;
                break;
            // Zone and DST offsets are accepted but change no stored field.
            case 15:
                final Integer total = val;
                dirty = true;
                break;
            case 16:
                break;
            // Fields 3, 4, 6 and 8 can be read with get but cannot be set.
            default:
                throw new RuntimeException("Field isn't supported yet, or bad value passed in");
        }
    }

    /**
     * Set calendar's fields by the specified date
     *
     * @param date the date
     */
    private void loadFields(final Date date) {
        fields = CalendarFields.fromDate(date);
        // Copied so later changes to the caller's Date do not reach this calendar.
        cachedDate = new Date(date.getTime());
        dirty = false;
    }

    /**
     * @return a copy of the current date
     */
    private Date toDate() {
        recompute();
        // Returns a copy so callers cannot change cachedDate.
        return new Date(cachedDate.getTime());
    }

    /**
     * Recompute and update date if it's dirty
     */
    private void recompute() {
        if (!dirty) {
            return;
        }

        final CalendarFields f = fields;
        // Compute cached date
        @SuppressWarnings("deprecation")
        int year = f.year - 1900;
        if (f.era == 0) {
            // Era 0 maps year 5 to -1904, which the Date constructor reads as year -4.
            year = -(f.year + 1899);
        }
        final Date date2 = new Date(year, f.month, f.dayOfMonth, f.hourOfDay,
                f.minute, f.second);
        // Added separately because the Date constructor has no millisecond argument.
        date2.setTime(date2.getTime() + f.millisecond);
        // Reloads the fields from the rolled-over Date, so a month of 12 reads back as January of
        // the next year.
        f.loadFrom(date2);

        final int era = f.era;
        final int year3 = f.year;
        final int m = f.month;
        final int d2 = f.dayOfMonth;
        final int hd = f.hourOfDay;
        final int min = f.minute;
        final int sec = f.second;
        final int mil = f.millisecond;

        // Compute cached date
        @SuppressWarnings("deprecation")
        int year2 = year3 - 1900;
        if (era == 0) {
            year2 = -(year3 + 1899);
        }
        final Date date = new Date(year2, m, d2, hd, min, sec);
        date.setTime(date.getTime() + mil);

        // Assign them
        cachedDate = date;
        dirty = false;
    }

    /**
     * If day of week is invalid (0, or > 7, or some other number),
     * result is undefined.
     *
     * @return the normalized day of week.
     */
    private int normalizeDayOfWeek() {
        int ndow;

        // Values 0 to 7 pass unchanged; 10 gives 3, and 14 gives 7.
        if (dayOfWeek >= 0 && dayOfWeek <= 7) {
            ndow = dayOfWeek;
        } else {
            if (dayOfWeek % 7 != 0) {
                ndow = dayOfWeek > 0 ? dayOfWeek % 7 : dayOfWeek % 7 - 7;
            } else {
                ndow = 7;
            }
        }

        return ndow;
    }

    /**
     * Compute day of week
     *
     * @return the day of week
     */
    private int computeDayOfWeek() {
        recompute();

        final int y = get(1);

        final int m = get(2) + 1;
        // Uses the day of month plus one; the result is always 1 to 7.
        final int d = get(5) + 1;

        // Assume its GregorianCalendar table
        final int[] t = {
                0, 3, 2, 5, 0, 3, 5, 1, 4, 6, 2, 4
        };

        // January and February count toward the previous year.
        final int yc = y - (m < 3 ? 1 : 0);
        int m1 = (yc + yc / 4 - yc / 100 + yc / 400 + t[m - 1] + d) % 7;

        // A remainder of 0 is reported as 7, so the range is 1 to 7 rather than 0 to 6.
        if (m1 == 0) {
            m1 = 7;
        }

        return m1;
    }

    /**
     * Returns the value of the given calendar field.
     *
     * @param field the time field.
     * @return the value for the given time field.
     */
    public int get(final int field) {
        int val = 0;

        switch (field) {
            case 0:
                recompute();
                val = fields.era;
                break;
            case 1:
                recompute();
                val = fields.year;
                break;
            case 2:
                recompute();
                val = fields.month;
                break;
            case 7:
                val = computeDayOfWeek();
                break;
            case 8:
                recompute();
                val = (fields.dayOfMonth - 1) / 7 + 1;
                break;
            case 3:
                int count2 = 0;
                int val2 = 1;
                int val3 = 7;
                // Get count of previous similar days
                recompute();
                // now() only allocates the calendar; loadFields then replaces its time with this
                // calendar's date.
                Calendar dat2 = Calendar.now();
                dat2.loadFields(toDate());
                dat2.setField(2, 0);
                dat2.setField(5, 1);
                dat2.setField(10, 0);
                dat2.setField(12, 0);
                dat2.setField(13, 0);
                dat2.setField(14, 0);
                int dowm2 = dat2.get(7);
                // Offset from January 1 to the first week start. If January 1 is weekday 2 and the
                // normalized weekday is 1, fdow2 is -1 and becomes 6, so days 0 to 5 are week 1
                // and January 7 starts week 2.
                int fdow2 = normalizeDayOfWeek() - dowm2;
                if (fdow2 <= 0) {
                    fdow2 = val3 - dowm2 + normalizeDayOfWeek();
                }
                count2 = DateUtils.daysBetween(dat2.toDate(), cachedDate);
                if (count2 < fdow2) {
                    val2 = 1;
                } else {
                    val2 = (count2 - fdow2) / 7 + 2;
                }
                val = val2;
                break;
            case 4:
                int count3 = 0;
                int val4 = 1;
                int val5 = 7;
                // Get count of previous similar days
                recompute();
                Calendar dat3 = Calendar.now();
                // Same scheme as field 3, but counted from the first day of this month.
                dat3.loadFields(toDate());
                dat3.setField(5, 1);
                dat3.setField(10, 0);
                dat3.setField(12, 0);
                dat3.setField(13, 0);
                dat3.setField(14, 0);
                int dowm3 = dat3.get(7);
                int fdow3 = normalizeDayOfWeek() - dowm3;
                if (fdow3 <= 0) {
                    fdow3 = val5 - dowm3 + normalizeDayOfWeek();
                }
                count3 = DateUtils.daysBetween(dat3.toDate(), cachedDate);
                if (count3 < fdow3) {
                    val4 = 1;
                } else {
                    val4 = (count3 - fdow3) / 7 + 2;
                }
                val = val4;
                break;
            case 5:
                recompute();
                val = fields.dayOfMonth;
                break;
            case 6:
                // Count the number of days
                recompute();
                Calendar cal = Calendar.now();
                cal.loadFields(toDate());
                cal.setField(2, 0);
                cal.setField(5, 1);
                cal.setField(10, 0);
                cal.setField(12, 0);
                cal.setField(13, 0);
                cal.setField(14, 0);
                // January 1 gives 0 days between, so the result is 1.
                val = DateUtils.daysBetween(cal.toDate(), cachedDate) + 1;
                break;
            case 9:
                recompute();
                // Hours 0 to 11 give 0, and 12 to 23 give 1.
                val = fields.hourOfDay < 12 ? 0 : 1;
                break;
            case 10:
                // Hour12
                recompute();
                val = fields.getHour12();
                break;
            case 11:
                // Hour24
                recompute();
                val = fields.hourOfDay;
                break;
            case 12:
                recompute();
                val = fields.minute;
                break;
            case 13:
                recompute();
                val = fields.second;
                break;
            case 14:
                recompute();
                val = fields.millisecond;
                break;
            default:
                // Unsupported field numbers throw here, while setField throws RuntimeException for
                // them.
                throw new ArrayIndexOutOfBoundsException(field);
        }

        return val;
    }

    /**
     * Sets this Calendar's current time from the given long value.
     *
     * @param millis the new time in UTC milliseconds from the epoch.
     */
    public void setTimeInMillis(final long millis) {
        // Replaces every field and clears dirty, so pending field edits are dropped.
        loadFields(new Date(millis));
    }

    /**
     * Compares the dates of this and the specified Calendar.
     *
     * @param object Calendar to which this Calendar is to be compared.
     * @return true, if and only if both hold equal dates.
     */
    @Override
    public boolean equals(final Object object) {
        if (object instanceof Calendar) {
            recompute();
            // Compares the recomputed instants, so calendars built through different field edits
            // that reach the same time are equal.
            return cachedDate.equals((((Calendar) object).toDate()));
        } else {
            return false;
        }
    }

    /**
     * The hashCode for this object is the hashCode of the current Date.
     *
     * @return hash code value for this object.
     */
    @Override
    public int hashCode() {
        recompute();
        // Uses the same recomputed date as equals, which keeps the two consistent.
        return cachedDate.hashCode();
    }

    /**
     * Returns a string representation of this calendar.
     *
     * @return always null.
     */
    @Override
    public String toString() {
        return null;
    }
}
