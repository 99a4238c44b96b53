package com.cydevia.picks

import com.apollographql.apollo.api.Query

/**
 * Apollo query whose response is typed as the nested Data class.
 */
class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data> {

    /**
     * Only password, constitution and myMembership may be null; every other field is always
     * present.
     */
    data class OnFootballPickemManagerPool(
        /** Whether the pool has ended */
        val hasEnded: Boolean,
        /** Pool password */
        val password: String?,
        /** Whether this pool uses a magic link */
        val usesMagicLink: Boolean,
        val constitution: String?,
        /** Whether the pool settings can still be edited */
        val canPoolStillEditSettings: Boolean,
        /** Whether any game has started */
        val hasAnyGameStarted: Boolean,
        val myMembership: MyMembership?,
        /** Lock status of the pool settings */
        val settingsLockedStatus: SettingsLockedStatus,
        val poolSettings: PoolSettings,
        val managersForPool: List<ManagersForPool>
    )

    /**
     * Each list may contain null entries, so callers must skip or handle them before reading week
     * fields.
     */
    data class OnAllWeeksForOPM(
        val nfl: List<Nfl?>,
        val combo: List<Combo?>,
        val ncaaf: List<Ncaaf?>
    )

    data class OnAllWeeksForOPM1(
        val nfl: List<Nfl1?>
    )

    data class OnAllWeeksForOPM2(
        val nfl: List<Nfl2?>,
        val combo: List<Combo1?>,
        val ncaaf: List<Ncaaf1?>
    )

    data class OnAllWeeksForOPM3(
        val nfl: List<Nfl3?>
    )

    /**
     * Week start and end times are Doubles, not Int or Long.
     */
    data class Nfl3(
        /** Identifier */
        val id: String,
        /** Whether this is the current week */
        val isCurrent: Boolean,
        /** Position of the week */
        val order: Int,
        /** Week start time */
        val startsAt: Double,
        /** Week end time */
        val endsAt: Double
    )
}
