package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Model class for a team that is participating in an event, that we should display Top Picks info
 * on
 */
data class TopPicksTeamInfo(
    val id: String,
    val displayNameShort: String,
    val displayNameLong: String,
    val logoUrl: String?,
    val colorInt: Int,
    val mediumName: String?,
    private val rank: String? = null,
    private val tournamentRank: String? = null
) {

    companion object {
        /**
         * Rank display is the rank string, unless a tournament seed is present, in which case the
         * seed display is used instead.
         */
        fun buildRankDisplay(rank: String?, tournamentSeed: String?): String? {
            // A seed wins even when a rank is also set. With neither present, the result is null.
            if (tournamentSeed != null) {
                return SportCaster.getInstance()
                        .getString(R.string.picks_tournament_seed_display, tournamentSeed)
            }
            return rank
        }
    }

    /**
     * This is derived once at construction from the private rank fields, which data-class equals
     * still compares.
     */
    val rankDisplay: String? = buildRankDisplay(rank, tournamentRank)
}
