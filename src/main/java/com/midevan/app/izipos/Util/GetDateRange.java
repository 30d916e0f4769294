package com.midevan.app.izipos.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date ranges for the period filters and the date formats the screens use. Weeks run from Monday
 * to Sunday; only the date part of a range is meant to be used.
 */
public class GetDateRange {

    public static class DateRange {
        private Date start;
        private Date end;

        public DateRange(Date start, Date end) {
            this.start = start;
            this.end = end;
        }

        public Date getStart() {
            return start;
        }

        public Date getEnd() {
            return end;
        }
    }

    public static DateRange getDateRangeCurrentWeek() {
        return weekRange(0);
    }

    public static DateRange getDateRangeLastWeek() {
        return weekRange(-1);
    }

    public static DateRange getDateRangeCurrentMonth() {
        return monthRange(0);
    }

    public static DateRange getDateRangeLastMonth() {
        return monthRange(-1);
    }

    /**
     * Monday to Sunday of the week holding today, moved by the given number of weeks.
     */
    private static DateRange weekRange(int weeks) {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs Sunday = 1 to Saturday = 7; days back to Monday: Monday 0 ... Sunday 6
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday + 7 * weeks);
        Date start = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return new DateRange(start, calendar.getTime());
    }

    /**
     * First to last day of the current month, moved by the given number of months.
     */
    private static DateRange monthRange(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        Date start = calendar.getTime();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new DateRange(start, calendar.getTime());
    }

    /**
     * yyyy-MM-dd, the form sent to the server.
     */
    public static String parseDateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * dd/MM/yyyy, the form shown on screen.
     */
    public static String parseDateToString2(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss; returns null for any other form.
     */
    public static Date parseStringToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getYear(Date date) {
        return new SimpleDateFormat("yyyy", Locale.US).format(date);
    }

    /**
     * Month of the year, 1-based ("01" to "12").
     */
    public static String getMonth(Date date) {
        return new SimpleDateFormat("MM", Locale.US).format(date);
    }

    public static String getDay(Date date) {
        return new SimpleDateFormat("dd", Locale.US).format(date);
    }
}
