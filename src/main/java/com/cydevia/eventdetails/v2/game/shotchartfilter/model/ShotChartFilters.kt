/*
 * Holds the shot chart filter choices for the period and for each side (home and away), and can
 * travel through a Parcel. The defaults mean no filtering: a null player id for every player, made
 * and missed shots both shown, and the current period. filterCount reports how many choices differ
 * from those defaults.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.model

import android.os.Parcel
import android.os.Parcelable

class ShotChartFilters(
        var defaultPeriod : Int = DEFAULT_PERIOD, // used to calculate filter count
        var period : Int = DEFAULT_PERIOD,
        var homePlayerId: String? = PLAYER_ALL,
        var homeMadeShots: Boolean = DEFAULT_MADE_SHOTS,
        var homeMissedShots: Boolean = DEFAULT_MISSED_SHOTS,
        var awayPlayerId: String? = PLAYER_ALL,
        var awayMadeShots: Boolean = DEFAULT_MADE_SHOTS,
        var awayMissedShots: Boolean = DEFAULT_MISSED_SHOTS
) : Parcelable {
    companion object {
        /**
         * A null id means all players, so null is the unfiltered player state.
         */
        val PLAYER_ALL : String? = null
        private val DEFAULT_PLAYER_ID = PLAYER_ALL
        /**
         * The period sentinels are negative so they never match a real period number.
         */
        const val PERIOD_ALL = -2
        const val PERIOD_CURRENT = -1
        const val DEFAULT_PERIOD = PERIOD_CURRENT
        const val DEFAULT_MADE_SHOTS = true
        const val DEFAULT_MISSED_SHOTS = true

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShotChartFilters> {
            // Fields are read in the same order writeToParcel writes them. Booleans arrive as
            // ints, and any non-zero value reads as true.
            override fun createFromParcel(parcel: Parcel) = ShotChartFilters(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ShotChartFilters?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Example: with period 3, defaultPeriod -1, homeMadeShots false and everything else at its
     * default, the count is 2.
     */
    val filterCount: Int get() {
        var count = 0
        // The period is compared with defaultPeriod, not DEFAULT_PERIOD, so the caller's chosen
        // default period does not count as a filter.
        if (period != defaultPeriod) count++
        if (homePlayerId != DEFAULT_PLAYER_ID) count++
        if (!homeMadeShots) count++
        if (!homeMissedShots) count++
        if (awayPlayerId != DEFAULT_PLAYER_ID) count++
        if (!awayMadeShots) count++
        if (!awayMissedShots) count++
        return count
    }

    override fun describeContents() = 0

    /**
     * This order must match CREATOR.createFromParcel exactly. Adding or reordering a field means
     * changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(defaultPeriod)
        dest.writeInt(period)
        dest.writeString(homePlayerId)
        dest.writeInt(if (homeMadeShots) 1 else 0)
        dest.writeInt(if (homeMissedShots) 1 else 0)
        dest.writeString(awayPlayerId)
        dest.writeInt(if (awayMadeShots) 1 else 0)
        dest.writeInt(if (awayMissedShots) 1 else 0)
    }
}
