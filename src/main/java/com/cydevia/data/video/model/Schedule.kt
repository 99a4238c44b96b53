/*
 * Holds four optional schedule times in seconds, filled from the JSON keys preStartDate,
 * postStartDate, videoEndDate and videoStartDate, and moves them through an Android Parcel. Each
 * Long is written behind a presence int, and Creator reads the flag and then the value in the same
 * order as writeToParcel.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Schedule(
    //seconds
    @SerializedName("preStartDate") val preVideoStartDateInSeconds: Long?,
    @SerializedName("postStartDate") val postVideoStartDateInSeconds: Long?,
    @SerializedName("videoEndDate") val videoEndDateInSeconds: Long?,
    @SerializedName("videoStartDate") val videoStartDateInSeconds: Long?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            // Example: pre null, post 500, end 900 and start 200 write 0, 1, 500, 1, 900, 1, 200.
            // A null field writes only its flag, so no placeholder long appears.
            if (preVideoStartDateInSeconds == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeLong(preVideoStartDateInSeconds)
            }
            if (postVideoStartDateInSeconds == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeLong(postVideoStartDateInSeconds)
            }
            if (videoEndDateInSeconds == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeLong(videoEndDateInSeconds)
            }
            if (videoStartDateInSeconds == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeLong(videoStartDateInSeconds)
            }

        }
    }

    class Creator : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            return Schedule(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Schedule> = Creator()
    }

}
