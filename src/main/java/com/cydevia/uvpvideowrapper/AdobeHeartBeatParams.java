package com.cydevia.uvpvideowrapper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Parcelable holder for the channel, partner name, user name and affiliate code passed to
 * heartbeat analytics.
 */
public class AdobeHeartBeatParams implements Parcelable {

    public static final Parcelable.Creator<AdobeHeartBeatParams> CREATOR = new Parcelable.Creator<AdobeHeartBeatParams>() {
        @Override
        public AdobeHeartBeatParams createFromParcel(Parcel parcel) {
            return new AdobeHeartBeatParams(parcel);
        }

        @Override
        public AdobeHeartBeatParams[] newArray(int size) {
            return new AdobeHeartBeatParams[size];
        }
    };

    /**
     * Reads the fields in the same order that writeToParcel writes them. If one order changes and
     * the other does not, values end up in the wrong fields.
     */
    protected AdobeHeartBeatParams(Parcel in) {
        channelOverride = in.readString();
        mediaPartnerName = in.readString();
        uvpUserName = in.readString();
        networkAffiliateCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // This order must match the parcel constructor above.
        dest.writeString(channelOverride);
        dest.writeString(mediaPartnerName);
        dest.writeString(uvpUserName);
        dest.writeString(networkAffiliateCode);
    }

    public static final String DEFAULT_UVP_USER_NAME = "UVP Android Player";
    private String channelOverride;
    private String mediaPartnerName;
    private String uvpUserName;
    private String networkAffiliateCode;

    /**
     * Creates the parameters with the default UVP user name {@value #DEFAULT_UVP_USER_NAME}.
     *
     * @param channel ADOBE_HEARTBEAT_CHANNEL to pass Adobe Analytics
     * @param mediaPartnerName Mobile Media Partner Name
     */
    public AdobeHeartBeatParams(String channel, String mediaPartnerName) {
        // Through the three-argument constructor, networkAffiliateCode stays null.
        this(channel, mediaPartnerName, DEFAULT_UVP_USER_NAME);
    }


    /**
     * Creates the parameters with the given UVP user name and no network affiliate code.
     *
     * @param channel ADOBE_HEARTBEAT_CHANNEL to pass Adobe Analytics
     * @param mediaPartnerName Mobile Media Partner Name
     * @param uvpUserName UVP User Name
     */
    public AdobeHeartBeatParams(String channel, String mediaPartnerName, String uvpUserName) {
        // networkAffiliateCode is not set here and stays null.
        this.channelOverride = channel;
        this.mediaPartnerName = mediaPartnerName;
        this.uvpUserName = uvpUserName;
    }

    /**
     * Creates the parameters with all values set.
     *
     * @param channel ADOBE_HEARTBEAT_CHANNEL to pass Adobe Analytics
     * @param mediaPartnerName Mobile Media Partner Name
     * @param uvpUserName UVP User Name
     * @param networkAffiliateCode network affiliate code
     */
    public AdobeHeartBeatParams(String channel, String mediaPartnerName, String uvpUserName, String networkAffiliateCode) {
        this.channelOverride = channel;
        this.mediaPartnerName = mediaPartnerName;
        this.uvpUserName = uvpUserName;
        this.networkAffiliateCode = networkAffiliateCode;
    }

    /**
     * The ADOBE_HEARTBEAT_CHANNEL to pass Adobe Analytics as per player
     *
     * @return the {@code channelOverride}
     */
    public String getChannelOverride() {
        return channelOverride;
    }

    /**
     * The ADOBE_HEARTBEAT_CHANNEL to pass Adobe Analytics as per player
     * @param channelOverride The ADOBE_HEARTBEAT_CHANNEL
     */
    public void setChannelOverride(String channelOverride) {
        this.channelOverride = channelOverride;
    }

    /**
     * Mobile Media Partner Name as per player
     *
     * @return the {@code mediaPartnerName}
     */
    public String getMediaPartnerName() {
        return mediaPartnerName;
    }

    /**
     * Mobile Media Partner Name
     * @param mediaPartnerName Mobile Media Partner Name
     */
    public void setPhoneMediaPartnerName(String mediaPartnerName) {
        // Sets the same field that getMediaPartnerName returns.
        this.mediaPartnerName = mediaPartnerName;
    }

    /**
     * UVP User Name
     *
     * @return the {@code uvpUserName}, {@value #DEFAULT_UVP_USER_NAME} unless another name was given
     */
    public String getUvpUserName() {
        return uvpUserName;
    }

    /**
     * UVP Player User Name
     * @param uvpUserName UVP User Name
     */
    public void setUvpUserName(String uvpUserName) {
        // A null or empty name makes isValidConfiguration return false.
        this.uvpUserName = uvpUserName;
    }

    /**
     * Checks whether this object holds a valid UVP Player configuration.
     * If the uvpUserName or the mediaPartnerName is null or empty, the configuration is not valid.
     * @return true if the configuration is valid
     */
    public boolean isValidConfiguration() {
        // The channel override and affiliate code are not checked, so a null channel still counts
        // as valid.
        return !TextUtils.isEmpty(uvpUserName) &&
                !TextUtils.isEmpty(mediaPartnerName);
    }

    /**
     *
     * @return null by default, unless set
     */
    public String getNetworkAffiliateCode() {
        return networkAffiliateCode;
    }

    /**
     * Network affiliate code
     * @param networkAffiliateCode String
     */
    public void setNetworkAffiliateCode(String networkAffiliateCode) {
        this.networkAffiliateCode = networkAffiliateCode;
    }

}
