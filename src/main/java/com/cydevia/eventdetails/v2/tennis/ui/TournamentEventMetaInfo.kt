/*
 * Holds a tennis tournament's date range, name, location, venue, surface and competition level,
 * built from a scoreboard or a schedule event. It is parcelled by hand, so writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.cydevia.eventdetails.v2.tennis.ui

import android.os.Parcel
import android.os.Parcelable

import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.leaguesections.schedule.model.TennisArenaScheduleEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisEvent

data class TournamentEventMetaInfo(
        val dateRange: String?,
        val name: String?,
        val location: String?,
        val venue: String?,
        val surface: String?,
        val level: CompetitionLevel?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(dateRange)
        writeString(name)
        writeString(location)
        writeString(venue)
        writeString(surface)
        // The level is written as a flag: 0 alone for null, or 1 followed by the constant's name.
        // The reader checks the flag first, so a null level consumes no string.
        level.let {
            if (it != null) {
                writeInt(1)
                writeString(it.name)
            } else {
                writeInt(0)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Copies fields one to one from a scoreboard event; the schedule overload below fills the
         * same properties from differently named fields.
         */
        fun build(tennisEvent: ScoreboardTennisEvent): TournamentEventMetaInfo {
            return TournamentEventMetaInfo(
                    dateRange = tennisEvent.dates,
                    name = tennisEvent.eventName,
                    location = tennisEvent.location,
                    venue = tennisEvent.venue,
                    surface = tennisEvent.surface,
                    level = tennisEvent.level
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TournamentEventMetaInfo> {
            override fun createFromParcel(parcel: Parcel): TournamentEventMetaInfo {
                // Reads the five strings in the order they were written; valueOf throws
                // IllegalArgumentException if the stored name is not a CompetitionLevel constant.
                return TournamentEventMetaInfo(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else CompetitionLevel.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<TournamentEventMetaInfo?> {
                return arrayOfNulls(size)
            }
        }

        fun build(tennisEvent: TennisArenaScheduleEvent): TournamentEventMetaInfo {
            return TournamentEventMetaInfo(
                    dateRange = tennisEvent.eventDateRange,
                    name = tennisEvent.eventName,
                    location = tennisEvent.location,
                    venue = tennisEvent.venueName,
                    surface = tennisEvent.surface,
                    level = tennisEvent.competitionLevel
            )
        }
    }
}
