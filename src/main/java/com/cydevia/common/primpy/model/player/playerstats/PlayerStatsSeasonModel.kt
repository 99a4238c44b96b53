package com.cydevia.common.primpy.model.player.playerstats

/**
 * Player Stats model for a particular season.
 * @property seasonType The given season type. "regular" for regular season
 */
data class PlayerStatsSeasonModel(
        val seasonId: Int?,
        val leagueId: Int?,
        val seasonYear: Int?,
        val isCurrent: Int?,
        val seasonType: String?) {

    /**
     * Only exactly 1 counts as current; null, 0 or any other value gives false.
     */
    val isCurrentSeason: Boolean
        get() = this.isCurrent != null && this.isCurrent == 1

    /**
     * Known seasonType values; seasonType is a plain String and may hold others.
     */
    companion object {
        /**
         * Convenience constant for a regular season
         */
        const val SEASON_TYPE_REGULAR = "regular"

        /**
         * Convenience constant for a 'post' season
         */
        const val SEASON_TYPE_POST = "post"

        /**
         * Convenience constant for a pre season
         */
        const val SEASON_TYPE_PRE = "pre"
    }
}
