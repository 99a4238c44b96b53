/*
 * Season info from JSON, with case-insensitive checks of seasonType against "pre" and "post"; a
 * null type matches neither.
 */
package com.cydevia.leaguesections.scores.server.models

/**
 * Class which represents Season Info
 */
class PrimpyScoresSeason {
    var seasonType: String? = null
        private set

    private var seasonTypeDesc: String? = null // sub-type

    val isPostSeason: Boolean
        get() = SEASON_TYPE_POST.equals(seasonType, ignoreCase = true)

    val isPreSeason: Boolean
        get() = SEASON_TYPE_PRE.equals(seasonType, ignoreCase = true)

    companion object {

        private val SEASON_TYPE_PRE = "pre"
        private val SEASON_TYPE_POST = "post"
    }
}
