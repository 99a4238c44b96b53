/*
 * Holds one fantasy alert option as a Parcelable so it can travel inside Android Bundles or
 * Intents. The option is made of a display text, a preference key, a tag string and an on/off
 * flag. Its Parcel layout puts the flag between the second and third strings, unlike the draft and
 * league alert items.
 */
package com.cydevia.data.persistence.alerts.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FantasyAlertItem implements Parcelable {
    private final String displayName;
    private final String prefKey;
    private boolean enabled;
    private final String uaTag;

    public FantasyAlertItem(String displayName, String prefKey, String uaTag) {
        this.displayName = displayName;
        this.prefKey = prefKey;
        this.uaTag = uaTag;
    }

    /**
     * This constructor is private, so Parcel-based instances come only through CREATOR. The read
     * order mirrors writeToParcel: string, string, byte, string.
     */
    private FantasyAlertItem(Parcel in) {
        this.displayName = in.readString();
        this.prefKey = in.readString();
        this.enabled = in.readByte() != 0;
        this.uaTag = in.readString();
    }

    /**
     * A flag written here as byte 1 reads back as true. The flag must stay third, or uaTag would
     * be read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(prefKey);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString((uaTag));
    }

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

    public String getUATag() {
        return uaTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static CREATOR to rebuild single instances and typed arrays.
     */
    public static final Creator<FantasyAlertItem> CREATOR = new Creator<FantasyAlertItem>() {
        @Override
        public FantasyAlertItem createFromParcel(Parcel in) {
            return new FantasyAlertItem(in);
        }

        @Override
        public FantasyAlertItem[] newArray(int size) {
            return new FantasyAlertItem[size];
        }
    };
}
