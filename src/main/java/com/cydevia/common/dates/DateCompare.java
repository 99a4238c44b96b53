package com.cydevia.common.dates;

import com.cydevia.common.utils.Clock;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date utility methods. This class should always be instantiated so a cached Calendar can be used
 * if needed.
 */
public final class DateCompare {

     /**
      * This Calendar is shared and mutated by most methods here, so an instance must not be used
      * from several threads at once. Results use the default time zone.
      */
     private Calendar cal = Calendar.getInstance();


    /**
     * Null unless given. Only isToday(long) uses it; the other "now" checks read
     * System.currentTimeMillis().
     */
    private Clock clock;

    public DateCompare() {

    }

    public DateCompare(Clock clock) {
        this.clock = clock;
    }

    /**
     * Determines if both dates are in the same calendar week.
     *
     * @param dateA day-1, format millis
     * @param dateB day-2, format millis
     * @param weekStartDay specifies the day to use as the beginning of the week.
     * @return true if both dates are in the same week, false otherwise.
     */
    public boolean isSameWeek(long dateA, long dateB, int weekStartDay) {

        cal.setTimeInMillis(dateA);
        // setFirstDayOfWeek changes how WEEK_OF_YEAR is counted, and it stays set on the shared
        // Calendar for later calls.
        cal.setFirstDayOfWeek(weekStartDay);
        int week1 = cal.get(Calendar.WEEK_OF_YEAR);
        int year1 = weekYear(cal);

        cal.setTimeInMillis(dateB);
        cal.setFirstDayOfWeek(weekStartDay);
        int week2 = cal.get(Calendar.WEEK_OF_YEAR);
        int year2 = weekYear(cal);

        return (week1 == week2 && year1 == year2);
    }

    /**
     * Returns the year that the calendar's WEEK_OF_YEAR belongs to, which differs from the
     * calendar year for weeks that span New Year.
     */
    private static int weekYear(Calendar c) {
        int year = c.get(Calendar.YEAR);
        int week = c.get(Calendar.WEEK_OF_YEAR);
        int month = c.get(Calendar.MONTH);
        if (week == 1 && month == Calendar.DECEMBER) {
            return year + 1;
        }
        if (week >= 52 && month == Calendar.JANUARY) {
            return year - 1;
        }
        return year;
    }

    /**
     * Determines if dateB falls strictly inside the week containing dateA, where a week starts
     * on the given day at the given hour and minute.
     */
    public boolean isSameWeek(long dateA, long dateB, int weekStartDay, int weekStartHour, int weekStartMinute) {

        // Fresh Calendars are used here, so this overload does not touch the shared one.
        Calendar weekStartCal = Calendar.getInstance();
        Calendar weekEndCal = Calendar.getInstance();

        weekStartCal.setTimeInMillis(dateA);
        weekEndCal.setTimeInMillis(dateA);

        // Days since the week start, e.g. dateA on a Wednesday (4) with a Monday start (2) gives
        // 2.
        int weekOffsetInDays = weekStartCal.get(Calendar.DAY_OF_WEEK) - weekStartDay;

        // For 0 offsets, the time becomes far more important
        if (0 == weekOffsetInDays && (weekStartHour > weekStartCal.get(Calendar.HOUR_OF_DAY)
                || (weekStartHour == weekStartCal.get(Calendar.HOUR_OF_DAY) && weekStartMinute > weekStartCal.get(Calendar.MINUTE)))) {
            weekOffsetInDays = 7;
        }


        // Wraps across the weekday numbering, e.g. Sunday (1) with a Monday start (2) gives -1 + 7
        // = 6.
        if (weekOffsetInDays < 0) {
            weekOffsetInDays += 7;
        }

        weekStartCal.add(Calendar.DAY_OF_YEAR, -(weekOffsetInDays));

        // The week end is 7 days after the week start, e.g. offset 2 moves the start back 2 days
        // and the end forward 5.
        int daysTillNextWeek = 7 - weekOffsetInDays;
        weekEndCal.add(Calendar.DAY_OF_YEAR, daysTillNextWeek);

        weekStartCal.set(Calendar.HOUR_OF_DAY, weekStartHour);
        weekStartCal.set(Calendar.MINUTE, weekStartMinute);
        weekStartCal.set(Calendar.SECOND, 0);
        weekStartCal.set(Calendar.MILLISECOND, 0);

        weekEndCal.set(Calendar.HOUR_OF_DAY, weekStartHour);
        weekEndCal.set(Calendar.MINUTE, weekStartMinute);
        weekEndCal.set(Calendar.SECOND, 0);
        weekEndCal.set(Calendar.MILLISECOND, 0);

        // Both bounds are exclusive, so a dateB exactly at the week's start time returns false.
        return (dateB > weekStartCal.getTimeInMillis() && dateB < weekEndCal.getTimeInMillis());
    }

    /**
     * Determines if both dates are on the same calendar day.
     *
     * @param dateA day-1, format millis
     * @param dateB day-2, format millis
     * @return true if both dates are on the same calendar day (year and day of year), false otherwise.
     */
    public boolean isSameDay(long dateA, long dateB) {
         // Day of year and year are compared, so equal days in different years never match.
         cal.setTimeInMillis(dateA);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        int year1 = cal.get(Calendar.YEAR);

        cal.setTimeInMillis(dateB);
        int day2 = cal.get(Calendar.DAY_OF_YEAR);
        int year2 = cal.get(Calendar.YEAR);

        return (day1 == day2 && year1 == year2);
    }

    /**
     * Determines if both dates are in the same calendar month.
     *
     * @param dateA day-1, format millis
     * @param dateB day-2, format millis
     * @return true if both dates are in the same calendar month (year and month), false otherwise.
     */
    public boolean isSameMonth(long dateA, long dateB) {
         cal.setTimeInMillis(dateA);
        int month1 = cal.get(Calendar.MONTH);
        int year1 = cal.get(Calendar.YEAR);

        cal.setTimeInMillis(dateB);
        int month2 = cal.get(Calendar.MONTH);
        int year2 = cal.get(Calendar.YEAR);

        return (month1 == month2 && year1 == year2);
    }


    /**
     * Determines whether or not the date is today's date.
     *
     * @param date in format millis
     * @return true if the date is today, false otherwise.
     */
    public boolean isToday(long date) {

        if (clock != null) {
            // An injected clock takes priority over system time for "now".
            return isSameDay(clock.currentTimeMillis(), date);
        }

        return isSameDay(System.currentTimeMillis(), date);
    }

    /**
     * Determines whether or not the date is today.
     *
     * @param date in format Date object
     * @return true if the date is today, false otherwise.
     */
    public boolean isToday(Date date) {
        // A null date throws NullPointerException.
        return isToday(date.getTime());
    }


    /**
     * Determines whether or not the date is tomorrow's date.
     *
     * @param date in format millis
     * @return true if the date is tomorrow, false otherwise.
     */
    public boolean isTomorrow(long date) {
        return isSameDay(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1), date);
    }


    /**
     * Determines whether or not the date is tonight.
     *
     * @param date in format millis
     * @param cutOffHourOfDay hour of day from which it counts as tonight
     * @return true if the date is today at or after the cut-off hour, false otherwise.
     */
    public boolean isTonight(long date, int cutOffHourOfDay) {
        // Always checked against system time, even when a clock was given.
        return isSameDay(System.currentTimeMillis(), date)
                && isAfterHour(date, cutOffHourOfDay);
    }

    /**
     * Tells whether this bucket of time started at or after the hour determined by the given parameter.
     *
     * @param bucketTimeMillis - the date to compare
     * @param hour - contains the hour to judge the time bucket against
     * @return true if the hour of day of the date is at or after the given hour
     */
    private boolean isAfterHour(long bucketTimeMillis, long hour) {
        cal.setTimeInMillis(bucketTimeMillis);
        return cal.get(Calendar.HOUR_OF_DAY) >= hour;
    }


    /**
     * Determines whether or not the date occurred in the current month.
     *
     * @param date in format millis
     * @return true if the month and date of {@param date} is the current month, false otherwise.
     */
    public boolean isThisMonth(long date) {
        return isSameMonth(System.currentTimeMillis(), date);
    }

    /**
     * Determines whether or not the date occurred in the current week.
     *
     * @param date in format millis
     * @param weekStartDay specifies the day to use as the beginning of the week.
     * @return true if {@param date} is in the current week, false otherwise.
     */
    public boolean isThisWeek(long date, int weekStartDay) {
        return isSameWeek(System.currentTimeMillis(), date, weekStartDay);
    }

    /**
     * Determines if the timestamp represented by dateA falls on an earlier calendar date than
     * the timestamp represented by dateB. Ignores time and considers only calendar date.
     *
     * @param dateA day-1, format millis
     * @param dateB day-2, format millis
     * @return true if dateA occurred on a date before dateB.
     */
    public boolean isPriorDay(final long dateA, final long dateB) {

        cal.setTimeInMillis(dateA);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        int year1 = cal.get(Calendar.YEAR);

        cal.setTimeInMillis(dateB);
        int day2 = cal.get(Calendar.DAY_OF_YEAR);
        int year2 = cal.get(Calendar.YEAR);

        // The year is compared first, e.g. 31 Dec 2020 is prior to 1 Jan 2021 even though its day
        // of year is larger.
        return (year1 < year2 || (year1 == year2 && day1 < day2));
    }

    /**
     * Determines whether or not the date occurred the day before the current date.
     *
     * @param date in format millis
     * @param currentDate in format millis
     * @return true if {@param date} occurred the previous day, false otherwise.
     */
    public boolean isYesterday(final long date, final long currentDate) {
        cal.setTimeInMillis(date);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        int year1 = cal.get(Calendar.YEAR);

        cal.setTimeInMillis(currentDate);
        // Calendar.add rolls across years, e.g. 1 Jan minus one day is 31 Dec of the previous
        // year.
        cal.add(Calendar.DATE, -1); // Roll back 1 day
        int day2 = cal.get(Calendar.DAY_OF_YEAR);
        int year2 = cal.get(Calendar.YEAR);

        return (year1 == year2 && day1 == day2);
    }

    /**
     * Gets the number of hours between the two dates.
     *
     * @param earlier time in format millis
     * @param later time in format millis
     * @return the number of hours between two dates
     */
    public long getHoursBetween(final long earlier, final long later) {
        // The result truncates toward zero, e.g. 90 minutes gives 1. If later is before earlier,
        // the result is negative.
        return TimeUnit.HOURS.convert(later - earlier, TimeUnit.MILLISECONDS);
    }

    /**
     * Gets the number of days between the two dates.
     *
     * @param earlier time in format millis
     * @param later time in format millis
     * @return the number of days between two dates
     */
    public long getDaysBetween(final long earlier, final long later){
        // Whole elapsed 24-hour periods, not calendar days, e.g. 47 hours gives 1.
        return TimeUnit.DAYS.convert(later-earlier, TimeUnit.MILLISECONDS);
    }

}
