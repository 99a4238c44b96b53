/*
 * Holds the arguments for opening a game-details screen and carries them across a Parcel.
 * writeToParcel and the Parcel constructor handle the fields in the same fixed order, so they must
 * change together. from rebuilds a GameSpec from bytes produced by marshalling one.
 */
package com.cydevia.eventdetails.v2.game.ui

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.utils.alerttracking.AlertTrackingDetails

class GameSpec(
    val leagueInt: Int,
    val eventId: String
) : Parcelable {

    /**
     * Written with writeValue, so a null value survives the round trip, unlike writeInt.
     */
    var widgetId: Int? = null
    var alertTrackingDetails: AlertTrackingDetails? = null

    // To enter the Gametracker on a specific tab
    var forcedTab: String? = null

    // For deeplinks to a specific content id
    var forcedContentId: String? = null

    // To indicate what tab should be selected before event start
    // if presenting pregames
    var preEventDefaultTab: String? = null

    var initialLiveBlogUrl: String? = null

    /**
     * Reads in exactly the order writeToParcel writes; a null event id throws instead of yielding
     * an empty spec.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: throw IllegalStateException("Event Id gone missing!")
    ) {
        // readValue gives back the boxed Int or null, matching writeValue on the write side.
        widgetId = parcel.readValue(Int::class.java.classLoader) as? Int
        alertTrackingDetails = parcel.readParcelable(AlertTrackingDetails::class.java.classLoader)
        forcedTab = parcel.readString()
        forcedContentId = parcel.readString()
        preEventDefaultTab = parcel.readString()
        initialLiveBlogUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(leagueInt)
        parcel.writeString(eventId)
        parcel.writeValue(widgetId)
        parcel.writeParcelable(alertTrackingDetails, flags)
        parcel.writeString(forcedTab)
        parcel.writeString(forcedContentId)
        parcel.writeString(preEventDefaultTab)
        parcel.writeString(initialLiveBlogUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery finds the creator it needs.
     */
    companion object CREATOR : Parcelable.Creator<GameSpec> {
        override fun createFromParcel(parcel: Parcel): GameSpec {
            return GameSpec(parcel)
        }

        override fun newArray(size: Int): Array<GameSpec?> {
            return arrayOfNulls(size)
        }

        fun from(bytes: ByteArray): GameSpec {
            val parcel = Parcel.obtain()
            try {
                // unmarshall leaves the read position at the end, so it is reset to 0 before
                // reading.
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                return createFromParcel(parcel)
            } finally {
                // Runs even when createFromParcel throws, so the pooled Parcel is always returned.
                parcel.recycle()
            }
        }
    }
}
