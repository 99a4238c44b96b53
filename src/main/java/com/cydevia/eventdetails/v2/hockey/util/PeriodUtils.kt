/*
 * Turns a hockey period number into a label: the ordinal period for regulation periods, and
 * overtime or shootout text after that, using string and plural resources from SportCaster. Both
 * label functions check their cases in the same order: regulation first, then overtime (postseason
 * or first extra period), then shootout at period 5, then a diagnostics check.
 */
package com.cydevia.eventdetails.v2.hockey.util

import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

object PeriodUtils {

    fun getDisplayName(
        period: Int,
        regulationPeriods: Int,
        isPostSeason: Boolean
    ): String? {
        return if(period <= regulationPeriods) {
            SportCaster.getInstance()
                .getString(R.string.gametracker_hockey_period, Utils.ordinalValueOf(period))
        }else {
            // With 3 regulation periods, period 4 gives overtimeNumber 1 and maxOvertime 4, so it
            // is labelled as the first overtime. A postseason period 6 gives overtime number 3.
            val overtimeNumber = period - regulationPeriods
            val maxOvertime = regulationPeriods + 1
            if(isPostSeason || period == maxOvertime) {
                SportCaster.getInstance().resources
                    .getQuantityString(R.plurals.overtimes, overtimeNumber, Utils.ordinalValueOf(overtimeNumber))
            }else if(period == 5) {
                SportCaster.getInstance().getString(R.string.gametracker_hockey_shootout)
            }else {
                // With diagnostics enabled, an unexpected period throws IllegalStateException;
                // otherwise the caller gets null and must handle the missing label.
                check(!Diagnostics.getInstance().isEnabled) {
                    "The number of periods are more than expected."
                }
                null
            }
        }
    }

    fun getShortDisplayName(
        period: Int,
        regulationPeriods: Int,
        isPostSeason: Boolean
    ): String? {
        return if(period <= regulationPeriods) {
            Utils.ordinalValueOf(period)
        }else {
            val overtimeNumber = period - regulationPeriods
            val maxOvertime = regulationPeriods + 1
            if(isPostSeason || period == maxOvertime) {
                // The short form passes the bare overtime count as the format argument rather than
                // its ordinal.
                SportCaster.getInstance().resources
                    .getQuantityString(R.plurals.overtimes_short, overtimeNumber, overtimeNumber)
            }else if(period == 5) {
                SportCaster.getInstance().getString(R.string.gametracker_hockey_shootout_short)
            }else {
                check(!Diagnostics.getInstance().isEnabled) {
                    "The number of periods are more than expected."
                }
                null
            }
        }
    }

    /**
     * A null period never matches, so it yields false; with 3 regulation periods, only period 5
     * outside the postseason counts as a shootout.
     */
    fun isShootout(period: Int?, regulationPeriods: Int, isPostSeason: Boolean): Boolean {
        return when {
            isPostSeason -> false
            period == regulationPeriods + 2 -> true
            else -> false
        }
    }
}
