/*
 * Holds the comScore C4 and C6 values and an app name, and can be sent through an Android Parcel.
 * A configuration counts as valid only when the app name is non-empty.
 */
package com.cydevia.uvpvideowrapper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ComScoreParams implements Parcelable {

    public static final String DEFAULT_EMPTY = "*null";

    public static final Parcelable.Creator<ComScoreParams> CREATOR
            = new Parcelable.Creator<ComScoreParams>() {
        public ComScoreParams createFromParcel(Parcel source) {
            return new ComScoreParams(source);
        }

        public ComScoreParams[] newArray(int size) {
            return new ComScoreParams[size];
        }
    };

    private String c4Value;
    /**
     * Instances built from an app name keep DEFAULT_EMPTY here until setC6Value is called.
     */
    private String c6Value = DEFAULT_EMPTY;
    private String appName;

    /**
     * Fields are read in the order writeToParcel writes them (C6, app name, C4); changing one
     * order without the other mixes up the values.
     */
    protected ComScoreParams(Parcel in) {
        c6Value = in.readString();
        appName = in.readString();
        c4Value = in.readString();
    }

    public ComScoreParams(String appName) {
        this.appName = appName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(c6Value);
        parcel.writeString(appName);
        parcel.writeString(c4Value);
    }

    public String getC4Value() {
        return c4Value;
    }

    /**
     * Use this to set a C4 value.
     */
    public void setC4Value(String c4Value) {
        this.c4Value = c4Value;
    }

    public String getC6Value() {
        return c6Value;
    }

    /**
     * NOTE: This is the comScore C6 value.
     */
    public void setC6Value(String c6Value) {
        this.c6Value = c6Value;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Only the app name is checked; empty or null C4 and C6 values still count as valid.
     */
    public boolean isValidConfiguration() {
        return !TextUtils.isEmpty(appName);
    }
}
