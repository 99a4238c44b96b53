/*
 * Holds a video reference (type, url, pid) that Gson fills from JSON through the serialized names,
 * and that can be passed between Android components as a Parcelable. isTypeForDevice checks type
 * against the live and VOD strings chosen by whether Configuration reports a tablet. Parceling
 * writes the three strings in a fixed order, and the nested Creator, exposed as CREATOR, reads
 * them back in that same order through the constructor.
 */
package com.cydevia.notifications.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.data.Configuration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Video : Parcelable {
    @SerializedName("type") @Expose var type: String? = null
    @SerializedName("url") @Expose var url: String? = null
    /** The video's platform id, which the push's play config carries. */
    @SerializedName("pid") @Expose var pid: String? = null

    /**
     * All parameters default to null, so Kotlin callers can build an empty instance; Creator
     * passes all three by position, so the order type, url, pid must stay aligned with
     * writeToParcel.
     */
    constructor(type: String? = null, url: String? = null, pid: String? = null) {
        this.type = type
        this.url = url
        this.pid = pid
    }

    fun isTypeForDevice(): Boolean {
        // The match is case-sensitive against the live or VOD string for the current device class;
        // on a tablet only android_tablet or HLS_VARIANT_TABLET returns true, and a null type
        // gives false because null never equals a non-null string.
        val type = if (Configuration.isTabletDevice()) TABLET_TARGET_TYPE_LIVE else PHONE_TARGET_TYPE_LIVE
        val typeVod = if (Configuration.isTabletDevice()) TABLET_TARGET_TYPE_VOD else PHONE_TARGET_TYPE_VOD
        return this.type.equals(type) || this.type.equals(typeVod)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in createFromParcel: type, url, then pid.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(pid)
    }

    class Creator : Parcelable.Creator<Video> {
        override fun createFromParcel(source: Parcel): Video {
            // Arguments are evaluated left to right, so the three readString calls consume type,
            // url and pid in the order writeToParcel wrote them.
            return Video(source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Video> = Creator()

        private const val PHONE_TARGET_TYPE_LIVE = "android_phone"
        private const val TABLET_TARGET_TYPE_LIVE = "android_tablet"
        private const val PHONE_TARGET_TYPE_VOD = "HLS_VARIANT_PHONE"
        private const val TABLET_TARGET_TYPE_VOD = "HLS_VARIANT_TABLET"
    }
}
