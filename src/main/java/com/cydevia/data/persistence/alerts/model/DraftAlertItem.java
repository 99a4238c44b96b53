/*
 * Holds one draft alert choice and lets Android pass it between components as a Parcel. The choice
 * is made of a display text, a preference key, a league and an on/off flag. The write side and the
 * read side use the same field order, so the Parcel constructor rebuilds exactly what
 * writeToParcel stored.
 */
package com.cydevia.data.persistence.alerts.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DraftAlertItem implements Parcelable {

    private final String displayName;
    private final String prefKey;
    private final String league;

    /**
     * This is the only mutable field. The public constructor leaves it false until setEnabled is
     * called.
     */
    private boolean enabled;

    public DraftAlertItem(String displayName, String prefKey, String league) {
        this.displayName = displayName;
        this.prefKey = prefKey;
        this.league = league;
    }

    /**
     * Reads in the exact order writeToParcel writes: three strings, then one byte. Reordering
     * either side shifts every later field into the wrong member.
     */
    protected DraftAlertItem(Parcel in) {
        this.displayName = in.readString();
        this.prefKey = in.readString();
        this.league = in.readString();
        // Any nonzero byte reads as enabled, and writeToParcel only writes 0 or 1.
        this.enabled = in.readByte() != 0;
    }

    public static final Creator<DraftAlertItem> CREATOR = new Creator<DraftAlertItem>() {
        @Override
        public DraftAlertItem createFromParcel(Parcel in) {
            return new DraftAlertItem(in);
        }

        @Override
        public DraftAlertItem[] newArray(int size) {
            return new DraftAlertItem[size];
        }
    };

    public String getDisplayName() {
        return displayName;
    }

    public String getLeague() {
        return league;
    }

    public String getPrefKey() {
        return prefKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(prefKey);
        dest.writeString(league);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
    }
}
