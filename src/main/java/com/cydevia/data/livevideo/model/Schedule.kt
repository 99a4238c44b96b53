/*
 * Holds four optional video timestamps, filled from JSON keys through Gson's SerializedName, and
 * carries them through a Parcel. writeToParcel writes each nullable Int as a presence flag,
 * followed by the value only when present. CREATOR reads them back in the same fixed order:
 * pre-start, post-start, end, start.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Schedule(@SerializedName("preStartDate")
               val preVideoStartDateInSeconds: Int?,
               @SerializedName("postStartDate")
               val postVideoStartDateInSeconds: Int?,
               @SerializedName("videoEndDate")
               val videoEndDateInSeconds: Int?,
               @SerializedName("videoStartDate")
               val videoStartDateInSeconds: Int?) : Parcelable {
    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present value writes 1 then the value, a null writes only 0; e.g. pre = null and post
        // = 30 start the parcel as 0, 1, 30.
        if (preVideoStartDateInSeconds != null) {
            parcel.writeInt(1)
            parcel.writeInt(preVideoStartDateInSeconds)
        } else {
            parcel.writeInt(0)
        }

        if (postVideoStartDateInSeconds != null) {
            parcel.writeInt(1)
            parcel.writeInt(postVideoStartDateInSeconds)
        } else {
            parcel.writeInt(0)
        }

        if (videoEndDateInSeconds != null) {
            parcel.writeInt(1)
            parcel.writeInt(videoEndDateInSeconds)
        } else {
            parcel.writeInt(0)
        }

        if (videoStartDateInSeconds != null) {
            parcel.writeInt(1)
            parcel.writeInt(videoStartDateInSeconds)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Schedule> {
            // Reads must mirror writeToParcel's order exactly; any nonzero flag is taken as
            // present, and the next int becomes the value.
            override fun createFromParcel(source: Parcel): Schedule {
                var preVideoStartDateInSeconds: Int? = null
                var postVideoStartDateInSeconds: Int? = null
                var videoEndDateInSeconds: Int? = null
                var videoStartDateInSeconds: Int? = null
                val hasPreVideoStartDateInSeconds = source.readInt()
                if (hasPreVideoStartDateInSeconds != 0) {
                    preVideoStartDateInSeconds = source.readInt()
                }
                val hasPostVideoStartDateInSeconds = source.readInt()
                if (hasPostVideoStartDateInSeconds != 0) {
                    postVideoStartDateInSeconds = source.readInt()
                }
                val hasvideoEndDateInSeconds = source.readInt()
                if (hasvideoEndDateInSeconds != 0) {
                    videoEndDateInSeconds = source.readInt()
                }
                val hasVideoStartDateInSeconds = source.readInt()
                if (hasVideoStartDateInSeconds != 0) {
                    videoStartDateInSeconds = source.readInt()
                }
                return Schedule(preVideoStartDateInSeconds, postVideoStartDateInSeconds, videoEndDateInSeconds, videoStartDateInSeconds)
            }

            // Required by Parcelable.Creator for typed arrays; entries start null.
            override fun newArray(size: Int): Array<Schedule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
