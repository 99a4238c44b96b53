/*
 * Decides whether a stat string can be shown. It rejects null, blank text and both of the app's
 * empty-data placeholder strings.
 */
package com.cydevia.eventdetails.v2.football.stats

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object StatsUtil {

    fun hasValue(stat: String?): Boolean {
        val sportCaster = SportCaster.getInstance()
        return stat != null &&
                stat.isNotBlank() &&
                stat != sportCaster.getString(R.string.empty_data) &&
                stat != sportCaster.getString(R.string.empty_data_wide)
    }
}
