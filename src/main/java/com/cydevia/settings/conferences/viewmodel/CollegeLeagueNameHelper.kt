/*
 * Maps a league sport code to a localized college league name using the SportCaster singleton's
 * string resources.
 */
package com.cydevia.settings.conferences.viewmodel

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

object CollegeLeagueNameHelper {
  fun getCollegeLeagueName(leagueSportCode: Int): String? {
    val sportCode = leagueSportCode
    val sportCaster = SportCaster.getInstance()
    // Only codes 5 and 1 have names; any other code returns null.
    return when (sportCode) {
      5 -> sportCaster.getString(R.string.ncaa_basketball)
      1 -> sportCaster.getString(R.string.ncaa_football)
      else -> null
    }
  }
}
