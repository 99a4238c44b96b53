/*
 * Wraps a length in seconds and gives it clock formatting, equality and a hash based only on the
 * seconds. It parcels as the one long, so a copy rebuilt from a parcel compares equal to its
 * source.
 */
package com.cydevia.common.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A video's length in whole seconds; toString gives the clock form shown beside a video,
 * "m:ss" or "h:mm:ss".
 */
public class VideoDuration implements Parcelable {

    private final long duration;

    public VideoDuration(long durationSeconds) {
        this.duration = durationSeconds;
    }

    /**
     * The int is widened to long, so both constructors store the same value.
     */
    public VideoDuration(int durationSeconds) {
        this((long) durationSeconds);
    }

    /** The length in seconds. */
    public long getDuration() {
        return duration;
    }

    public long getDurationMilliseconds() {
        // For example, 90 seconds gives 90000 milliseconds.
        return TimeUnit.SECONDS.toMillis(duration);
    }

    @Override
    public String toString() {
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05",
        // while 125 seconds gives "2:05". Without hours the minutes are not padded, and Locale.US
        // keeps ASCII digits on any device locale.
        long hours = duration / 3600;
        long minutes = (duration % 3600) / 60;
        long seconds = duration % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VideoDuration && ((VideoDuration) other).duration == duration;
    }

    @Override
    public int hashCode() {
        // Uses only duration, matching what equals compares.
        return Long.hashCode(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(duration);
    }

    public static final Creator<VideoDuration> CREATOR = new Creator<VideoDuration>() {
        @Override
        public VideoDuration createFromParcel(Parcel source) {
            // Reads back exactly the single long that writeToParcel wrote.
            return new VideoDuration(source.readLong());
        }

        @Override
        public VideoDuration[] newArray(int size) {
            return new VideoDuration[size];
        }
    };
}
