package com.cydevia.adlib

import com.cydevia.data.Constants
import java.util.Locale

/**
 * Ad request settings of the app.
 */
object AdsConfig {

    /** The league's segment of an ad unit path: its code in lower case, e.g. "nfl". */
    @JvmStatic
    fun getLeagueForAdRequest(league: Int): String = Constants.leagueDescFromId(league).lowercase(Locale.US)
}
