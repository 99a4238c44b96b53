/*
 * Turns Primpy status strings from several sources into one shared integer code: 0 scheduled, 1 in
 * progress, 2 final, 3 delayed, 4 postponed, 5 cancelled, 6 suspended, 7 TBA, and -1 for anything
 * unrecognised. The annotation itself only marks Ints that hold these codes and is dropped at
 * compile time. Game feeds are converted from a one-letter flag or a full description. Golf uses
 * the leaderboard state plus round progress, and a debug path can force any code.
 */
package com.cydevia.common.events

import com.cydevia.settings.debug.DebugSettingsRepository
import java.util.Locale

/**
 * Marks an Int holding one of these status codes; the companion converts Primpy strings to them.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PrimpyStatus {
    companion object {
        /**
         * Computes the normal code first. When debug settings are enabled, it returns the code of
         * the first forced state in the order below, and otherwise falls back to the normal code.
         * For example, if both force-live and force-post are set, 1 is returned.
         */
        fun fromGameStatusWithDebugSupport(statusFlag: String?): Int {
            val default = fromGameStatus(statusFlag)
            if(DebugSettingsRepository.isEnabled()) {
                // first enabled debug override wins
                return when {
                    DebugSettingsRepository.isGameDetailsForceLive() -> 1
                    DebugSettingsRepository.isGameDetailsForcePreEvent() -> 0
                    DebugSettingsRepository.isGameDetailsForceCancelledEvent() -> 5
                    DebugSettingsRepository.isGameDetailsForcePostEvent() -> 2
                    DebugSettingsRepository.isGameDetailsForcePostponedEvent() -> 4
                    DebugSettingsRepository.isGameDetailsForceDelayedEvent() -> 3
                    DebugSettingsRepository.isGameDetailsForceSuspendedEvent() -> 6
                    DebugSettingsRepository.isGameDetailsForceTbaEvent() -> 7
                    else -> default
                }
            }
            return default
        }

        //converts Primp status string into traditional integers
        fun fromGameStatus(statusFlag: String?): Int {
            // Only these exact uppercase letters match; null, lowercase or any other flag yields
            // -1.
            return when(statusFlag){
                "S" -> 0
                "P" -> 1
                "F" ->  2
                "D" -> 3
                "O" -> 4
                "C" -> 5
                "X" -> 6
                "N" -> 7
                else -> -1
            }
        }

        //converts Primp statusDescription string into traditional integers
        fun fromGameStatusDescription(gameStatusDescription: String?): Int {
            // Matching is exact and case-sensitive, so "Final" gives -1. Both spellings of
            // cancelled map to 5.
            return when(gameStatusDescription){
                "SCHEDULED" -> 0
                "IN PROGRESS" -> 1
                "FINAL" ->  2
                "DELAYED" -> 3
                "POSTPONED" -> 4
                "CANCELLED" -> 5
                "CANCELED" -> 5
                "SUSPENDED" -> 6
                "TBA" -> 7
                else -> -1
            }
        }

        /**
         * Unlike the game converters, the result can depend on round progress and on a tie at the
         * top, not only on the status string.
         */
        fun fromGolfLeaderboardStatus(leaderboardStatus: String?, currentRound: Int?, maxRounds: Int?, topGolferPositionInTie: Boolean): Int {
            val SCHEDULED = 0
            val IN_PROGRESS = 1
            val FINAL =  2
            val DELAYED = 3
            val POSTPONED = 4
            val CANCELLED = 5
            val SUSPENDED = 6
            val TBA = 7
            val UNKNOWN = -1

            // The status is lowercased with the default locale before matching, so "Play Complete"
            // and "play complete" agree, and null gives UNKNOWN. For "official", round 3 of 4
            // stays in progress, and a null round equals only a null maximum.
            return when(leaderboardStatus?.lowercase(Locale.getDefault())){
                "groupings official" -> SCHEDULED
                "in progress" -> IN_PROGRESS
                "official" -> if (currentRound == maxRounds) FINAL else IN_PROGRESS
                // final only when the leader is not tied and the last round is reached
                "play complete" -> if(!topGolferPositionInTie && currentRound == maxRounds) FINAL else IN_PROGRESS
                "complete" -> IN_PROGRESS
                "postponed" -> POSTPONED
                "delayed" -> DELAYED
                "suspended" -> SUSPENDED
                "maintenance" -> TBA
                "cancelled", "canceled" -> CANCELLED
                else -> UNKNOWN
            }
        }
    }
}
