/*
 * Holds a display name, a preference key and an enabled flag for one alert option, and can pass
 * through an Android Parcel. The public constructor leaves the flag false. The Parcel constructor
 * reads the same three values, in the same order, that writeToParcel writes: two strings and then
 * one byte.
 */
package com.cydevia.data.persistence.alerts.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BehaviorAlertItem implements Parcelable {
    private final String displayName;
    private final String prefKey;
    private boolean enabled;

    public BehaviorAlertItem(String displayName, String prefKey) {
        this.displayName = displayName;
        this.prefKey = prefKey;
    }

    private BehaviorAlertItem(Parcel in) {
        this.displayName = in.readString();
        this.prefKey = in.readString();
        // Any nonzero byte reads as enabled, which matches the 1 or 0 written below.
        this.enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(prefKey);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
    }

    /**
     * The framework uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<BehaviorAlertItem> CREATOR = new Creator<BehaviorAlertItem>() {
        @Override
        public BehaviorAlertItem createFromParcel(Parcel source) {
            return new BehaviorAlertItem(source);
        }

        @Override
        public BehaviorAlertItem[] newArray(int size) {
            return new BehaviorAlertItem[size];
        }
    };

    public String getDisplayName() {
        return displayName;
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
}
