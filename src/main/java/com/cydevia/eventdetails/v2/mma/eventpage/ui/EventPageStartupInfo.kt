/*
 * Parcelable holder of an event id, an optional name and a launch source, written and read by hand
 * so it can pass between Android components.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * The pieces of Event data needed to start the Event Page
 */
data class EventPageStartupInfo(val eventId: String, val name: String?, val source: LaunchSource = LaunchSource.UNKNOWN) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        parcel.writeString(name)
        // The enum is stored by its name, and fields are written in the order createFromParcel
        // reads them; changing either side alone breaks unparcelling.
        parcel.writeString(source.name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventPageStartupInfo> = object : Parcelable.Creator<EventPageStartupInfo> {
            override fun newArray(size: Int): Array<EventPageStartupInfo?> { return arrayOfNulls(size) }
            override fun createFromParcel(parcel: Parcel): EventPageStartupInfo {
                return EventPageStartupInfo(
                    eventId = parcel.readString()!!,
                    name = parcel.readString(),
                    source = LaunchSource.valueOf(parcel.readString()!!),
                )
            }
        }
    }
}
