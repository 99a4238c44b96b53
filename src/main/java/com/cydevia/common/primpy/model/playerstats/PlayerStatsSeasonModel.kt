/*
 * Holds a season's ids, year and type.
 */
package com.cydevia.common.primpy.model.playerstats

data class PlayerStatsSeasonModel(
        val seasonId: Int?,
        val leagueId: Int?,
        val seasonYear: Int?,
        val isCurrent: Int?,
        val seasonType: String?) {
  companion object {
    const val SEASON_TYPE_REGULAR = "regular"
    const val SEASON_TYPE_PRE = "pre"
    const val SEASON_TYPE_POST = "post"
  }

  fun isCurrentSeason(): Boolean {
    // Only exactly 1 counts as current, so null or any other value gives false.
    return isCurrent == 1
  }

}
