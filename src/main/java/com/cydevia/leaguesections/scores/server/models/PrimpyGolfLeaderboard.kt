/*
 * Golf leaderboard state parsed from JSON and later patched in place by onTorqUpdate. Only status,
 * round counts, playoff flag and golfers change after parsing; format and the time zone keep their
 * first values. Status strings are compared against the companion constants without regard to
 * case.
 */
package com.cydevia.leaguesections.scores.server.models

import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.golf.golfer.PrimpyScoresGolfer
import com.cydevia.debug.Diagnostics
import com.google.gson.annotations.SerializedName
import java.util.TimeZone

class PrimpyGolfLeaderboard {
    var format: String? = null
        private set
    var status: String? = null
        private set

    @SerializedName("current_round")
    var currentRound: Int? = null
        private set

    @SerializedName("maxrounds")
    var maxRounds: Int? = null
        private set
    private var playoff: Boolean? = null
    var golfers: ArrayList<PrimpyScoresGolfer>? = null
        private set
    private var timezone: PrimpyLeaderboardTimezone? = null

    /**
     * A missing playoff flag reads as false.
     */
    val isPlayoff: Boolean
        get() = playoff == true

    /**
     * Null unless the payload carried a timezone with an offset in seconds, which GolfUtils turns
     * into a TimeZone.
     */
    val tournamentTimeZone: TimeZone?
        get() = timezone?.timeZoneoffsetSeconds?.let {
            GolfUtils.getTournamentTimeZone(it)
        }

    /**
     * Merges only the non-null fields of the update, so a partial update leaves the other fields
     * as they were; a null update does nothing.
     */
    fun onTorqUpdate(torqLeaderboardUpdate: PrimpyGolfLeaderboard?) {
        torqLeaderboardUpdate?.let { torqUpdate ->
            torqUpdate.status?.let {
                status = it
            }
            torqUpdate.currentRound?.let {
                currentRound = it
            }
            torqUpdate.maxRounds?.let {
                maxRounds = it
            }
            torqUpdate.playoff?.let {
                playoff = it
            }
            torqUpdate.golfers?.let {
                Diagnostics.v(
                    TAG,
                    "torq update with ${torqUpdate.golfers?.size ?: 0} golfers"
                )
                // The golfer list is replaced whole, not merged golfer by golfer.
                golfers = torqUpdate.golfers
            }
        }
    }

    fun isPlayComplete(): Boolean {
        // A null status gives false here.
        return status.equals(GOLF_STATUS_PLAY_COMPLETE, ignoreCase = true)
    }

    private class PrimpyLeaderboardTimezone {
        @SerializedName("offset")
        var timeZoneoffsetSeconds: Int? = null
    }

    companion object {
        const val GOLF_STATUS_POSTPONED = "postponed"
        const val GOLF_STATUS_SUSPENDED = "suspended"
        const val GOLF_STATUS_DELAYED = "delayed"
        const val GOLF_STATUS_IN_PROGRESS = "in progress"
        const val GOLF_STATUS_MAINTENANCE = "maintenance"
        const val GOLF_STATUS_CANCELED = "canceled"
        /**
         * Both spellings are kept as separate constants.
         */
        const val GOLF_STATUS_CANCELLED = "cancelled"
        const val GOLF_STATUS_COMPLETE = "complete"
        const val GOLF_STATUS_OFFICIAL = "official"
        const val GOLF_STATUS_GROUPINGS_OFFICIAL = "groupings official"
        const val GOLF_STATUS_PLAY_COMPLETE = "play complete"
        private const val TAG = "PrimpyGolfLeaderboard"
    }
}
