/*
 * Holds event timing and status data, which Gson maps from the JSON keys frequency, preEvent and
 * postEvent, and flattens it into a Parcel and back.
 */
package com.cydevia.data.video.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Event(
        @SerializedName("frequency") val frequencyInSeconds: Int?,
        @SerializedName("preEvent") val preEventVideoId: String?,
        @SerializedName("postEvent") val postEventVideoId: String?,
        val status: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // len starts at 0 and becomes 1 through ++len only when frequencyInSeconds is present,
        // giving the 0/1 presence flag the CREATOR checks before reading the frequency int.
        var len = 0

        if (frequencyInSeconds == null) {
            dest.writeInt(len)
        } else {
            dest.writeInt(++len)
            dest.writeInt(frequencyInSeconds)
        }

        // The three strings follow in the order the CREATOR reads them.
        dest.writeString(preEventVideoId)
        dest.writeString(postEventVideoId)
        dest.writeString(status)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Event> {
            override fun createFromParcel(source: Parcel): Event {
                return Event(
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }
    }
}
