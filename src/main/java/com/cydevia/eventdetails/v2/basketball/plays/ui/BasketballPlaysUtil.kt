/*
 * Turns a period number into display text, using the league's regulation period count to choose
 * half, quarter or overtime wording.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui

import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

object BasketballPlaysUtil {

    /**
     * Returns the display text for a period: a half or quarter in regulation, otherwise an overtime label.
     */
    fun getDisplayPeriod(period: Int?, league: Int, tournamentId: Int?): String {
        val periods = Constants.getRegulationPeriodsByLeague(league, tournamentId)
        // A null period counts as 1. Example: with 4 regulation periods, period 6 gives overtime
        // period 2, which is shown with the ordinal of 2.
        return if ((period ?: 1) <= periods) {
                // Two regulation periods mean halves; any other count is labeled as quarters.
                if (periods == 2) {
                    SportCaster.getInstance().getString(R.string.x_half, Utils.ordinalValueOf(period ?: 1))
                } else {
                    SportCaster.getInstance().getString(R.string.x_quarter, Utils.ordinalValueOf(period ?: 1))
                }
        } else {
            val overtimePeriod = (period ?: 1) - periods
            // The first overtime uses the plain overtime string, with no ordinal.
            if (overtimePeriod == 1) {
                SportCaster.getInstance().getString(R.string.overtime)
            } else {
                SportCaster.getInstance().getString(R.string.x_overtime, Utils.ordinalValueOf(overtimePeriod))
            }
        }
    }
}
