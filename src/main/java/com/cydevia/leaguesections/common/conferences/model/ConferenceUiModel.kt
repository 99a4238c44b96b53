/*
 * UI model for one conference in a selection list, built either from a database Conference or as a
 * placeholder for a league. It implements Parcelable by hand: each nullable Int is written as a
 * 0/1 presence flag followed by the value, and the nullable list as a flag, a size and then the
 * elements. createFromParcel must read the fields in exactly the order writeToParcel writes them,
 * so a change to one needs the same change to the other.
 */
package com.cydevia.leaguesections.common.conferences.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.database.conferences.Conference

data class ConferenceUiModel(
    val leagueId: Int,
    val conferenceId: String,
    val conferenceName: String,
    val conferenceCbsId: Int?,
    val conferenceCbsIds: List<Int>?,
    val wildCardTeams: Int?,
    val groupBy: String?,
    val standingsFooter: String?,
    val standingsDottedLineIndex: Int?
) : IConferencesSelectionItem, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(leagueId)
        dest.writeString(conferenceId)
        dest.writeString(conferenceName)
        // For example, a conferenceCbsId of 7 is written as ints 1 then 7, and null as a single 0.
        if (conferenceCbsId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(conferenceCbsId)
        }
        // For example, the list [3, 5] is written as 1, 2, 3, 5; an empty list is written as 1, 0.
        if (conferenceCbsIds == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(conferenceCbsIds.size)
            for (id in conferenceCbsIds) dest.writeInt(id)
        }
        if (wildCardTeams == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(wildCardTeams)
        }
        // writeString accepts null directly, so these strings need no presence flag.
        dest.writeString(groupBy)
        dest.writeString(standingsFooter)
        if (standingsDottedLineIndex == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(standingsDottedLineIndex)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConferenceUiModel> = object : Parcelable.Creator<ConferenceUiModel> {
            override fun createFromParcel(parcel: Parcel): ConferenceUiModel {
                val leagueId = parcel.readInt()
                val conferenceId = parcel.readString()
                val conferenceName = parcel.readString()
                // Reads the flag first and reads the value only when the flag is nonzero,
                // mirroring the writer.
                val conferenceCbsId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val conferenceCbsIds: List<Int>? = if (parcel.readInt() == 0) null else {
                    val idSize = parcel.readInt()
                    // Reads exactly idSize ints; a size that does not match the writer would shift
                    // every later field.
                    ArrayList<Int>(idSize).apply {
                        (0 until idSize).forEach { add(parcel.readInt()) }
                    }
                }
                val wildCardTeams: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val groupBy = parcel.readString()
                val standingsFooter = parcel.readString()
                val standingsDottedLineIndex: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                // The writer always writes the id and name from non-null properties, so parcels
                // produced by writeToParcel read them back non-null.
                return ConferenceUiModel(leagueId,
                                         conferenceId!!,
                                         conferenceName!!,
                                         conferenceCbsId ?: null,
                                         conferenceCbsIds,
                                         wildCardTeams ?: null,
                                         groupBy,
                                         standingsFooter,
                                         standingsDottedLineIndex ?: null
                )
            }

            override fun newArray(size: Int): Array<out ConferenceUiModel?> {
                return arrayOfNulls<ConferenceUiModel>(size)
            }

        }

        /**
         * filterNotNull drops null entries, so the model never holds null ids inside the list.
         */
        fun build(conference: Conference): ConferenceUiModel = ConferenceUiModel(
            leagueId = conference.leagueId,
            conferenceId = conference.conferenceId,
            conferenceName = conference.conferenceName,
            conferenceCbsId = conference.cbsConferenceId,
            conferenceCbsIds = conference.cbsConferenceIds?.filterNotNull(),
            wildCardTeams = conference.wildCardTeams,
            groupBy = conference.groupBy,
            standingsFooter = conference.standingsFooter,
            standingsDottedLineIndex = conference.standingsDottedLineIndex
        )

        /**
         * Placeholder with an empty id and name and every optional field null.
         */
        fun buildDefault(leagueId: Int): ConferenceUiModel = ConferenceUiModel(
            leagueId = leagueId,
            conferenceId = "",
            conferenceName = "",
            conferenceCbsId = null,
            conferenceCbsIds = null,
            wildCardTeams = null,
            groupBy = null,
            standingsFooter = null,
            standingsDottedLineIndex = null
        )
    }
}
