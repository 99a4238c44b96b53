/*
 * Describes a live video event: its frequency, pre-event and post-event video ids, and status
 * string. Gson maps the JSON keys frequency, preEvent and postEvent onto the renamed properties,
 * and Parcelable is implemented by hand.
 */
package com.cydevia.data.livevideo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Event constructor(
        @SerializedName("frequency")
        val frequencyInSeconds: Int?,
        @SerializedName("preEvent")
        val preEventVideoId: String?,
        @SerializedName("postEvent")
        val postEventVideoId: String?,
        val status: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The optional frequency is written as a presence flag and then the value. For example,
        // null writes only 0, while 30 writes 1 then 30, and the reader checks the flag before
        // reading the int.
        parcel.writeInt(frequencyInSeconds?.let { 1 } ?: 0)
        frequencyInSeconds?.let { parcel.writeInt(it) }
        parcel.writeString(preEventVideoId)
        parcel.writeString(postEventVideoId)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
