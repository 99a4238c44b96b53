/*
 * Holds one league alert option as a Parcelable: a key, a league, a tag string and an on/off flag.
 * Unlike the draft and fantasy items, the flag is set at construction. It is also written last in
 * the Parcel.
 */
package com.cydevia.data.persistence.alerts.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LeagueAlertItem implements Parcelable {
    private final String key;
    private final String league;
    private final String uaTag;
    private boolean enabled;

    public LeagueAlertItem(String key, String league, String uaTag, boolean enabled) {
        this.key = key;
        this.league = league;
        this.uaTag = uaTag;
        this.enabled = enabled;
    }

    /**
     * Mirrors writeToParcel: three strings in the order key, league, tag, then the flag byte,
     * where any nonzero value means enabled.
     */
    protected LeagueAlertItem(Parcel in) {
        this.key = in.readString();
        this.league = in.readString();
        this.uaTag = in.readString();
        this.enabled = in.readByte() != 0;
    }

    public static final Creator<LeagueAlertItem> CREATOR = new Creator<LeagueAlertItem>() {
        @Override
        public LeagueAlertItem createFromParcel(Parcel in) {
            return new LeagueAlertItem(in);
        }

        @Override
        public LeagueAlertItem[] newArray(int size) {
            return new LeagueAlertItem[size];
        }
    };

    public String getKey() {
        return  key;
    }

    public String getLeague() {
        return league;
    }

    /**
     * Returns the uaTag field under a longer getter name. The value is the one given at
     * construction or read from the Parcel.
     */
    public String getUrbanAirShipTag() {
        return uaTag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order needs the same change in the Parcel constructor, or that
     * constructor reads each field into the wrong member.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(league);
        dest.writeString(uaTag);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
