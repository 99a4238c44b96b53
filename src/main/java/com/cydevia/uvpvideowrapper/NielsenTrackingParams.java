/*
 * Holds the settings that NielsenDTVRTracking reads and implements Parcelable so they can be
 * written into and rebuilt from an Android Parcel. A Builder takes the app id in its constructor
 * and sets the other fields through chained setters. build returns the instance the builder has
 * been writing into, not a copy, so setters called after build change an object already handed
 * out.
 */
package com.cydevia.uvpvideowrapper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DTO class containing the information required for NielsenTracking
 */
public class NielsenTrackingParams implements Parcelable {

    /**
     * Android uses this to rebuild instances through the Parcel constructor and to allocate typed
     * arrays.
     */
    public static final Creator<NielsenTrackingParams> CREATOR = new Creator<NielsenTrackingParams>() {
        @Override
        public NielsenTrackingParams createFromParcel(Parcel in) {
            return new NielsenTrackingParams(in);
        }

        @Override
        public NielsenTrackingParams[] newArray(int size) {
            return new NielsenTrackingParams[size];
        }
    };

    private String clientId;
    private String appId;
    private String nielsenChannelName;
    private boolean forceDCRTracking = false;
    private String programName;
    private String videoTitle;

    public NielsenTrackingParams() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing the order on one
     * side only would put values in the wrong fields. The boolean travels as a byte, and any
     * nonzero byte reads as true.
     */
    protected NielsenTrackingParams(Parcel in) {
        clientId = in.readString();
        appId = in.readString();
        nielsenChannelName = in.readString();
        forceDCRTracking = in.readByte() != 0;
        programName = in.readString();
        videoTitle = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeString(appId);
        dest.writeString(nielsenChannelName);
        dest.writeByte((byte) (forceDCRTracking ? 1 : 0));
        dest.writeString(programName);
        dest.writeString(videoTitle);
    }

    public String getClientId() {
        return clientId;
    }

    public String getNielsenChannelName() {
        return nielsenChannelName;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isForceDCRTracking() {
        return forceDCRTracking;
    }

    public String getProgramName() {
        return programName;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public final static class Builder {

        /**
         * Every setter writes straight into this single instance.
         */
        final NielsenTrackingParams nielsenTrackingParams = new NielsenTrackingParams();

        /**
         * Fields left unset stay null, and forceDCRTracking stays false.
         */
        public Builder(String appId) {
            nielsenTrackingParams.appId = appId;
        }

        public Builder setClientId(String clientId) {
            nielsenTrackingParams.clientId = clientId;
            return this;
        }

        public Builder setChannelName(String nielsenChannelName) {
            nielsenTrackingParams.nielsenChannelName = nielsenChannelName;
            return this;
        }

        public Builder setForceDCRTracking(boolean forceDCRTracking) {
            nielsenTrackingParams.forceDCRTracking = forceDCRTracking;
            return this;
        }

        public Builder setProgramName(String programName) {
            nielsenTrackingParams.programName = programName;
            return this;
        }

        public Builder setVideoTitle(String videoTitle) {
            nielsenTrackingParams.videoTitle = videoTitle;
            return this;
        }

        /**
         * Repeated calls return the same object.
         */
        public NielsenTrackingParams build() {
            return nielsenTrackingParams;
        }
    }

}
