/*
 * Holds the display flags and counts for making picks in one pool, taken from the pickem and
 * survivor settings of the entry query. build works them out once, and updateWithNewPoolPeriod
 * returns a copy that changes only the period fields and the picks count. Both compute
 * poolPeriodPicksCount the same way: the smaller of the settings count and the event count, or the
 * event count alone when there is no settings count. For example, a count of 10 with 7 events
 * gives 7, and a null count with 7 events gives 7.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.pickem.common.ui.PicksPoolPeriodLabelOption
import com.cydevia.pickem.makepicks.viewmodel.PicksMakePicksPoolPeriod
import com.cydevia.picks.EntryPicksQuery
import com.cydevia.picks.type.EntryPickStatus
import com.cydevia.picks.type.WeightingOptionOPMEnumType
import com.cydevia.settings.debug.DebugSettingsRepository

data class PoolMetaInfo(
    // opm and cfp
    val isWeighted: Boolean,
    val isSurvivor: Boolean,
    // opm and cfp
    val isAllGames: Boolean,
    // opm and cfp
    val showPickPercent: Boolean,
    // opm only
    val showSpread: Boolean,
    // opm and cfp
    val settingsPicksPerPeriodCount: Int?,
    // this can be an inactive/fake period, like during cfp in-between round periods when not on play-off period
    val poolPeriodPicksCount: Int,
    // this can be an inactive/fake period, like during cfp in-between round periods when not on play-off period
    val displayedPoolPeriod: String?,
    // cfp only
    val selectedPoolRound: String? = null,
    val currentPoolPeriodOrder: Int?,
    // cfp only
    val isPoolPeriodPlayoff: Boolean,
    // opm only
    val availablePoolPeriods: List<PicksPoolPeriodLabelOption>?,
    // cfp only
    val availablePoolRounds: List<EntryPicksQuery.PoolRound>?,
    val pickStatus: EntryPickStatus,
    // opm only
    val poolUsesTiebreaker: Boolean,
    val poolHasEnded: Boolean,
    // survivor only
    val isSurvivorAndTiesAdvance: Boolean,

    // opm only
    val seasonYear: Int?,
    val globalMessageType: PicksGlobalMessageType?,
) {

    /**
     * Leaves the settings flags, availablePoolRounds and pickStatus as they were. A null
     * poolPeriod clears the period id and order and sets isPoolPeriodPlayoff to false.
     */
    fun updateWithNewPoolPeriod(
        eventCount: Int,
        poolPeriod: PicksMakePicksPoolPeriod?,
        displayedPoolRound: String?,
        availablePoolPeriods: List<PicksPoolPeriodLabelOption>?
    ) : PoolMetaInfo {
        // The picks count uses the stored settingsPicksPerPeriodCount, so it has to be recomputed
        // here for each new eventCount.
        return copy(
            poolPeriodPicksCount = settingsPicksPerPeriodCount?.let { minOf(it, eventCount) } ?: eventCount,
            displayedPoolPeriod = poolPeriod?.id,
            selectedPoolRound = displayedPoolRound,
            currentPoolPeriodOrder = poolPeriod?.order,
            isPoolPeriodPlayoff = poolPeriod?.isPlayOff ?: false,
            availablePoolPeriods = availablePoolPeriods,
        )
    }

    companion object {
        /**
         * Either settings object may be null. A null pickStatus becomes UNKNOWN__, and
         * selectedPoolRound keeps its null default until updateWithNewPoolPeriod sets it.
         */
        fun build(
            survivorPoolSettings: EntryPicksQuery.PoolSettings1?,
            pickemPoolSettings: EntryPicksQuery.PoolSettings?,
            displayedPoolPeriod: PicksMakePicksPoolPeriod?,
            availablePoolPeriods: List<PicksPoolPeriodLabelOption>?,
            availablePoolRounds: List<EntryPicksQuery.PoolRound>?,
            pickStatus: EntryPickStatus?,
            eventCount: Int,
            poolHasEnded: Boolean,
            isUsingSpread: Boolean,
            seasonYear: Int?,
            globalMessageType: PicksGlobalMessageType?
        ): PoolMetaInfo {
            // opm/cfp
            val settingsPicksPerPeriodCount = pickemPoolSettings?.numPicksPerPeriodCount
            val weightingOption = pickemPoolSettings?.weights?.weightingOption
            val isWeighted = isPoolWeighted(weightingOption)
            val isSurvivor = isSurvivorPool(survivorPoolSettings)
            // True whenever numPicksPerPeriodCount is null, which includes a null
            // pickemPoolSettings, so a pool with only survivor settings reports true.
            val isAllGames = isPoolAllGames(pickemPoolSettings)
            // The pickem value wins whenever it is non-null. The survivor value is read only when
            // the pickem settings or their flag are null, and false is used when both are missing.
            val showPickPercent = pickemPoolSettings?.showPickPercentages ?: survivorPoolSettings?.showPickPercentages ?: false

            // poolUsesTiebreaker is true only when totalScore is exactly true, so a null
            // tiebreaker counts as false.
            return PoolMetaInfo(
                isWeighted = isWeighted,
                isSurvivor = isSurvivor,
                isAllGames = isAllGames,
                showPickPercent = showPickPercent,
                showSpread = isUsingSpread,
                settingsPicksPerPeriodCount = settingsPicksPerPeriodCount,
                poolPeriodPicksCount = settingsPicksPerPeriodCount?.let { minOf(it, eventCount) } ?: eventCount,
                displayedPoolPeriod = displayedPoolPeriod?.id,
                currentPoolPeriodOrder = displayedPoolPeriod?.order,
                isPoolPeriodPlayoff = displayedPoolPeriod?.isPlayOff ?: false,
                availablePoolPeriods = availablePoolPeriods,
                availablePoolRounds = availablePoolRounds,
                pickStatus = pickStatus ?: EntryPickStatus.UNKNOWN__,

                // opm only
                poolUsesTiebreaker = pickemPoolSettings?.tiebreaker?.totalScore == true,
                poolHasEnded = getPoolHasEndedWithDebug(poolHasEnded),

                // survivor only
                isSurvivorAndTiesAdvance = survivorPoolSettings?.countTiesAsWins ?: false,

                // opm only
                seasonYear = seasonYear,

                globalMessageType = globalMessageType
            )
        }

        /**
         * Only MAX_TO_MIN and MIN_TO_MAX count as weighted. A null option or any other enum value
         * gives false.
         */
        private fun isPoolWeighted(weightingOption: WeightingOptionOPMEnumType?) : Boolean {
            return (weightingOption != null &&
                    (weightingOption == WeightingOptionOPMEnumType.MAX_TO_MIN ||
                            weightingOption == WeightingOptionOPMEnumType.MIN_TO_MAX))
        }

        private fun isPoolAllGames(opmPoolSettings: EntryPicksQuery.PoolSettings?): Boolean =
            opmPoolSettings?.numPicksPerPeriodCount == null

        /**
         * A non-null debug setting replaces the real poolHasEnded value, so the ended state can be
         * forced whatever the server reports.
         */
        private fun getPoolHasEndedWithDebug(poolHasEnded: Boolean) : Boolean = DebugSettingsRepository.forceDebugPicksPoolHasEndedMessage ?: poolHasEnded
        /**
         * Depends only on whether survivor settings are present; pickem settings do not affect it.
         */
        private fun isSurvivorPool(survivorPoolSettings: EntryPicksQuery.PoolSettings1?): Boolean = survivorPoolSettings != null

    }
}
