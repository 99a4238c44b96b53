/*
 * Turns a PicksWeekModel into a PicksStartDateOption. The label joins, with spaces, the week
 * number, an optional postseason headline, the week's timeframe and, for the current week, a
 * current marker. build is the only entry point: it calls the private buildPlayoffLabel and takes
 * its strings from the SportCaster singleton.
 */
package com.cydevia.pickem.common.ui

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsUtils
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

public class PicksStartDateOption(
    val id: String,
    val label: String,
    val order: Int,
    val isPlayoff: Boolean
) {
    public companion object {

        public fun build(gameType: GameType, period: PicksWeekModel): PicksStartDateOption {
            val sportCaster = SportCaster.getInstance()
            val builder = StringBuilder().apply {
                append(sportCaster.getString(R.string.pickem_pool_settings_week_label, period.order))
                // COMBO pools get the same postseason headlines as NFL pools, while every other
                // game type passes false here, so it never gets a headline.
                val isNflOrCombo = (gameType == GameType.NFL || gameType == GameType.COMBO)
                val headline = buildPlayoffLabel(isNflOrCombo, period)
                append(" ")
                // When the headline is null, only one space separates the week label from the
                // timeframe, because only this branch appends a second space.
                if (headline != null) {
                    append(headline)
                    append(" ")
                }
                append(PickemPoolSettingsUtils.buildWeekTimeframe(period))
                if (period.isCurrent) {
                    append(" ")
                    append(sportCaster.getString(R.string.pickem_pool_settings_current))
                }
            }
            // If the configured last regular-season week is null, the fallback turns the test into
            // order > order, which is false, so only period.isPlayoff counts. For example, a last
            // week of 15 and an order of 16 gives true.
            return PicksStartDateOption(
                id = period.id,
                label = builder.toString(),
                order = period.order,
                // College weeks past the configured last regular-season week count as playoff weeks
                isPlayoff = period.isPlayoff || (gameType == GameType.COLLEGE && period.order > (AppConfigManager.getOpmNcaafRegularSeasonLastWeek()
                    ?: period.order))
            )
        }

        /**
         * Returns a string only when isNflPool and period.isPlayoff both hold and
         * playoffWeekNumber is 1 to 4. A null number, or values such as 0 or 5, give null.
         */
        private fun buildPlayoffLabel(isNflPool: Boolean, period: PicksWeekModel): String? {
            val sportCaster = SportCaster.getInstance()

            return if (isNflPool && period.isPlayoff && period.playoffWeekNumber != null && period.playoffWeekNumber == 1) {
                sportCaster.getString(R.string.picks_postseason_wc)
            } else if (isNflPool && period.isPlayoff && period.playoffWeekNumber != null && period.playoffWeekNumber == 2) {
                sportCaster.getString(R.string.picks_postseason_div)
            } else if (isNflPool && period.isPlayoff && period.playoffWeekNumber != null && period.playoffWeekNumber == 3) {
                sportCaster.getString(R.string.picks_postseason_conf)
            } else if (isNflPool && period.isPlayoff && period.playoffWeekNumber != null && period.playoffWeekNumber == 4) {
                sportCaster.getString(R.string.picks_postseason_sb)
            } else {
                null
            }
        }
    }
}
