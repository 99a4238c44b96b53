/*
 * Carries the league and event identifiers for the comment screen through an Android Parcel.
 * writeToParcel and createFromParcel must handle the same fields in the same order, with a
 * presence flag before leagueId.
 */
package com.cydevia.common.commentsv2.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class CommentScreenTrackingData(
        val leagueId: Int?,
        val eventId: String?,
        val eventName: String?
) : Parcelable {
    companion object {
        /**
         * A single all-null instance, handed out by the empty getter, so every caller gets the
         * same object.
         */
        private val Empty = CommentScreenTrackingData(
                leagueId = null,
                eventId = null,
                eventName = null
        )

        val empty: CommentScreenTrackingData
            get() = Empty

        @JvmField
        val CREATOR: Parcelable.Creator<CommentScreenTrackingData> =
                object : Parcelable.Creator<CommentScreenTrackingData> {
                    override fun createFromParcel(parcel: Parcel): CommentScreenTrackingData {
                        // The named arguments are evaluated top to bottom. The flag is read first,
                        // and the id is read only when the flag is nonzero; for example, 1 then 42
                        // gives leagueId 42.
                        return CommentScreenTrackingData(
                                leagueId = if (parcel.readInt() == 0) null else parcel.readInt(),
                                eventId = parcel.readString(),
                                eventName = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<CommentScreenTrackingData?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether leagueId is present
        if (leagueId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(leagueId)
        }
        dest.writeString(eventId)
        dest.writeString(eventName)
    }
}
