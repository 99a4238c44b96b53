/*
 * Value type for one picker month, holding a month index, a year and a game count, and parcelable
 * so lists of it can travel in fragment arguments. Equality and hashing use month and year only,
 * so two items for the same month with different counts are equal. Builder tallies dates into
 * per-month counts, and build turns the tally into items sorted by year then month.
 * ScheduleMonthListFragment relies on that order to group months under year headers.
 */
package com.cydevia.teampage.schedule.ui.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydevia.teampage.schedule.model.IScheduleMonthListItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScheduleMonthPickerItem implements Parcelable, IScheduleMonthListItem {
    /**
     * 0-based, as Calendar.MONTH returns it, and used directly as the index into the month names.
     */
    public int month;
    public int year;
    /**
     * Number of games in the month; not part of equals or hashCode.
     */
    public int count;

    public ScheduleMonthPickerItem(int month, int year, int count) {
        this.month = month;
        this.year = year;
        this.count = count;
    }

    /**
     * Reads in the same order writeToParcel writes: month, year, count.
     */
    private ScheduleMonthPickerItem(Parcel parcel) {
        this.month = parcel.readInt();
        this.year = parcel.readInt();
        this.count = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.month);
        dest.writeInt(this.year);
        dest.writeInt(this.count);
    }

    public static final Parcelable.Creator<ScheduleMonthPickerItem> CREATOR = new Parcelable.Creator<ScheduleMonthPickerItem>() {
        @Override
        public ScheduleMonthPickerItem createFromParcel(Parcel parcel) {
            return new ScheduleMonthPickerItem(parcel);
        }

        @Override
        public ScheduleMonthPickerItem[] newArray(int size) {
            return new ScheduleMonthPickerItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || !getClass().equals(o.getClass())) {
            return false;
        }

        final ScheduleMonthPickerItem other = (ScheduleMonthPickerItem)o;
        // Count is ignored, so the current month matches whatever its count.
        return ((this.month == other.month) && (this.year == other.year));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal items hash alike. Example: month 2 and year 100
        // give 162.
        return (31 * this.month) + this.year;
    }

    public static class Builder {
        private static final String DELIMITER = "-";

        // key: month + delimiter + year
        // value: count
        private Map<String, Integer> hash = new HashMap<>();
        /**
         * One Calendar in the default time zone is reused by every add, so a date counts toward
         * its month in the device's local time.
         */
        private Calendar cal = Calendar.getInstance();

        public Builder() {
            super();
        }

        /**
         * Null dates are skipped; any other date adds one to its month's count.
         */
        public void add(final Date date) {
            if (date == null) {
                return;
            }

            cal.setTimeInMillis(date.getTime());
            // Example: a date in month index 2 of year 100 gives the key "2-100".
            final String key = cal.get(Calendar.MONTH) + DELIMITER + cal.get(Calendar.YEAR);
            if (hash.containsKey(key)) {
                int count = hash.get(key);
                hash.put(key, count + 1);
            } else {
                hash.put(key, 1);
            }
        }

        /**
         * Splits each key back into month and year; a key that does not split into two parts is
         * skipped, and an entry whose parse throws is dropped by the catch.
         */
        public List<ScheduleMonthPickerItem> build() {
            final List<ScheduleMonthPickerItem> list = new ArrayList<>();
            final Set<Map.Entry<String, Integer>> set = hash.entrySet();
            for (Map.Entry<String, Integer> entry : set) {
                try {
                    final String key = entry.getKey();
                    final Integer numGames = entry.getValue();
                    final String[] split = key.split(DELIMITER);
                    if (split.length == 2) {
                        list.add(new ScheduleMonthPickerItem(Integer.parseInt(split[0]), Integer.parseInt(split[1]), numGames));
                    }
                } catch (Exception e) {
                }
            }

            // HashMap iteration order is unspecified, so the sort supplies the year-then-month
            // order that the fragment's headers need.
            Collections.sort(list, new ScheduleMonthPickerItemComparator());

            return list;
        }
    }

    static class ScheduleMonthPickerItemComparator implements Comparator<ScheduleMonthPickerItem> {
        @Override
        public int compare(ScheduleMonthPickerItem lhs, ScheduleMonthPickerItem rhs) {
            // Items with the same month and year compare as 0; otherwise the year decides, then
            // the month. Example: month 11 of year 1 sorts before month 0 of year 2.
            if (lhs.equals(rhs)) {
                return 0;
            } else if (lhs.year < rhs.year) {
                return -1;
            } else if (rhs.year < lhs.year) {
                return 1;
            } else { // same year; sort by month
                if (lhs.month < rhs.month) {
                    return -1;
                } else if (rhs.month < lhs.month) {
                    return 1;
                } else { // serious error if the monthPickerItems have the same year & month but are not #equal
                    return 0;
                }
            }
        }
    }
}
