/*
 * Builds period labels for standings. NFL playoff weeks 1 to 4 map to fixed string resources,
 * while every other period uses its description, which is shortened on narrow screens. The context
 * is used only for the screen-width check; the playoff strings come from the SportCaster instance.
 */
package com.cydevia.pickem.standings.common

import android.content.Context

import com.cydevia.picks.fragment.CommonStandingsPoolPeriod
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object PickemStandingHelper {

    private const val WEEK = "Week"
    private const val ROUND = "Round"
    private const val SHORT_WEEK = "Wk"
    private const val SHORT_ROUND = "Rd"

    fun buildPeriodLabel(
        isNflPool: Boolean,
        period: CommonStandingsPoolPeriod,
        context: Context
    ): String {
        // A playoffWeekNumber outside 1 to 4 falls back to the shortened description, the same
        // result as a non-playoff period.
        return if (isNflPool && period.isPlayOff) {
            val poolPeriod = period.playoffWeekNumber
            when (poolPeriod) {
                1 -> SportCaster.getInstance().getString(R.string.picks_postseason_wc)
                2 -> SportCaster.getInstance().getString(R.string.picks_postseason_div)
                3 -> SportCaster.getInstance().getString(R.string.picks_postseason_conf)
                4 -> SportCaster.getInstance().getString(R.string.picks_postseason_sb)
                else -> shortenLabel(period.description, context)
            }
        } else {
            shortenLabel(period.description, context)
        }
    }

    fun shortenLabel(
        label: String,
        context: Context
    ): String {

        val smallestWidthDp = context.resources.configuration.smallestScreenWidthDp
        // For example, at 320dp "Round 2" becomes "Rd 2", while at 360dp it stays unchanged; Round
        // is checked first, so a label with both words only has Round shortened.
        if (smallestWidthDp <= 320) {
            if (label.contains(ROUND)) {
                return label.replace(ROUND, SHORT_ROUND)
            } else if (label.contains(WEEK)) {
                return label.replace(WEEK, SHORT_WEEK)
            }
        }

        return label
    }
}
