/*
 * Holds the settings one video playback needs and carries them between Android components inside a
 * Parcel. The class also implements IPlayVideoConfig, so a player reads the same properties that
 * get serialized. writeToParcel and the Parcel constructor form a pair that must stay in lock
 * step: each field is written and read in the same order and with the same primitive type. CREATOR
 * sends every unparceling call through that constructor. Booleans travel as single bytes, nested
 * settings as Parcelables, and the ad-parameter map as a count followed by key and value strings.
 */
package com.cydevia.common.video.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.uvpvideowrapper.DAIParams
import com.cydevia.uvpvideowrapper.FreewheelParams
import com.cydevia.uvpvideowrapper.IPlayVideoConfig

/**
 * Parcelable wrapper around the video play configuration.
 */
class PlayVideoConfigWrapper() : Parcelable, IPlayVideoConfig {

    /**
     * Properties without override are not members of IPlayVideoConfig, since Kotlin would require
     * override for those, and only this class knows about them.
     */
    var c4Value: String?  = null
    var c6Value: String? = null
    var channelName: String? = null
    var appId: String? = null
    var videoImageUrl: String? = null
    var videoSubTitle: String? = null
    override var videoUrl: String? = null
    override var title: String? = null
    override var mpxRefId: String? = null
    override var duration: Long = 0
    override var isSilentAutoPlay: Boolean = false
    override var isLive: Boolean = false
    override var isPreRollAdAllowed: Boolean = true
    override var freewheelParams: FreewheelParams? = null
    override var seekToPosition: Int = 0
    override var videoSourceId: String? = null
    override var appName: String? = null
    override var appVersion: String? = null
    /**
     * Starts as an empty map rather than null, and a null map also unparcels as an empty one.
     */
    override var customAdParams : Map<String, String>? = HashMap()
    override var urlToLoadUvpConfigJson: String? = ""
    override var isAdobeTrackerDisabled = false
    override var isAllTrackingDisabled: Boolean = false
    override var adTagPartnerValue: String? = null
    override var isLimitAdTrackingEnabled: Boolean = false
    override var advertisingId: String? = null
    override var publisherProvidedId: String? = null
    override var adTagUrl: String? = null
    override var daiParams: DAIParams? = null
    override var jwtToken: String? = null
    override var tealiumTrackingConfigUrl: String? = ""
    var isHq: Boolean = false
    var videoId: String? = null
    override var wideVineLicenseUrl: String? = null
    var daiCsid: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing, reordering
     * or retyping a field on one side shifts every later read unless the other side changes to
     * match.
     */
    constructor(parcel: Parcel) : this() {
        c4Value = parcel.readString()
        c6Value = parcel.readString()
        channelName = parcel.readString()
        appId = parcel.readString()
        videoImageUrl = parcel.readString()
        videoSubTitle = parcel.readString()
        videoUrl = parcel.readString()
        title = parcel.readString()
        mpxRefId = parcel.readString()
        duration = parcel.readLong()
        // Any nonzero byte reads as true, matching the 1 or 0 written for each boolean.
        isSilentAutoPlay = parcel.readByte() != 0.toByte()
        isLive = parcel.readByte() != 0.toByte()
        isPreRollAdAllowed = parcel.readByte() != 0.toByte()
        freewheelParams = parcel.readParcelable(FreewheelParams::class.java.classLoader)
        seekToPosition = parcel.readInt()
        videoSourceId = parcel.readString()
        appName = parcel.readString()
        appVersion = parcel.readString()
        // A null read becomes an empty string, so this property keeps its non-null default after a
        // round trip.
        urlToLoadUvpConfigJson = parcel.readString() ?: ""
        adTagPartnerValue = parcel.readString()
        isLimitAdTrackingEnabled = parcel.readByte() != 0.toByte()
        advertisingId = parcel.readString()
        publisherProvidedId = parcel.readString()
        adTagUrl = parcel.readString()
        daiParams = parcel.readParcelable(DAIParams::class.java.classLoader)
        jwtToken = parcel.readString()
        tealiumTrackingConfigUrl = parcel.readString() ?: ""
        isHq = parcel.readByte() != 0.toByte()
        // A null videoId written out comes back as an empty string.
        videoId = parcel.readString() ?: ""
        // The map sits between videoId and isAdobeTrackerDisabled in the stream, not at its
        // declaration position, and must stay there to match writeToParcel.
        customAdParams = unParcelAdMap(parcel)
        isAdobeTrackerDisabled = parcel.readByte() != 0.toByte()
        isAllTrackingDisabled = parcel.readByte() != 0.toByte()
        wideVineLicenseUrl = parcel.readString()
        daiCsid = parcel.readString()
    }

    /**
     * Any change to the sequence below must be mirrored in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(c4Value)
        parcel.writeString(c6Value)
        parcel.writeString(channelName)
        parcel.writeString(appId)
        parcel.writeString(videoImageUrl)
        parcel.writeString(videoSubTitle)
        parcel.writeString(videoUrl)
        parcel.writeString(title)
        parcel.writeString(mpxRefId)
        parcel.writeLong(duration)
        parcel.writeByte(if (isSilentAutoPlay) 1 else 0)
        parcel.writeByte(if (isLive) 1 else 0)
        parcel.writeByte(if (isPreRollAdAllowed) 1 else 0)
        // A null nested object is written as a null marker, and readParcelable then gives null
        // back.
        parcel.writeParcelable(freewheelParams, flags)
        parcel.writeInt(seekToPosition)
        parcel.writeString(videoSourceId)
        parcel.writeString(appName)
        parcel.writeString(appVersion)
        parcel.writeString(urlToLoadUvpConfigJson)
        parcel.writeString(adTagPartnerValue)
        parcel.writeByte(if (isLimitAdTrackingEnabled) 1 else 0)
        parcel.writeString(advertisingId)
        parcel.writeString(publisherProvidedId)
        parcel.writeString(adTagUrl)
        parcel.writeParcelable(daiParams, flags)
        parcel.writeString(jwtToken)
        parcel.writeString(tealiumTrackingConfigUrl)
        parcel.writeByte(if (isHq) 1 else 0)
        parcel.writeString(videoId)
        parcelMap(parcel, customAdParams)
        parcel.writeByte(if (isAdobeTrackerDisabled) 1 else 0)
        parcel.writeByte(if (isAllTrackingDisabled) 1 else 0)
        parcel.writeString(wideVineLicenseUrl)
        parcel.writeString(daiCsid)
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Writes only the entries whose values are strings, preceded by their count.
    private fun parcelMap(dest: Parcel, map: Map<String, Any>?) {
        // Map {a="1", b=2} writes count 1, then "a", "1", because the non-string value is dropped
        // before counting.
        if (map != null) {
            val writeValues = HashMap<String, String>()
            map.keys.forEach {
                val maybeString = map[it]
                if (maybeString is String) {
                    writeValues[it] = maybeString
                }
            }

            dest.writeInt(writeValues.size)
            writeValues.keys.forEach {
                dest.writeString(it)
                val adValue = writeValues.get(it)
                dest.writeString(adValue)
            }
        } else {
            // A null map still writes a count, so the reader stays aligned and sees an empty map.
            dest.writeInt(0)
        }
    }

    /**
     * For a count of 2 this reads four strings as key and value pairs, and a zero or negative
     * count reads nothing.
     */
    private fun unParcelAdMap(parcel: Parcel): HashMap<String, String> {
        val data: HashMap<String, String> = HashMap()
        var size = parcel.readInt()
        if (size != 0) {
            while (size > 0) {
                val key: String? = parcel.readString()
                val value: String? = parcel.readString()
                // A pair with a null key or value is skipped, but both strings were already
                // consumed, so the fields read after the map stay aligned.
                if (key != null && value != null) {
                    data[key] = value
                }
                size--
            }
        }
        return data
    }

    /**
     * Android finds the static CREATOR field by that exact name, which is why the companion
     * carries it.
     */
    companion object CREATOR : Parcelable.Creator<PlayVideoConfigWrapper> {
        override fun createFromParcel(parcel: Parcel): PlayVideoConfigWrapper {
            return PlayVideoConfigWrapper(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<PlayVideoConfigWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
