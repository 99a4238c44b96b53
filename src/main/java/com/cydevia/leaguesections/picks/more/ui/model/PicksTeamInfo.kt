package com.cydevia.leaguesections.picks.more.ui.model

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Display-ready info for one side of a game matchup.
 *
 * @property id             Team identifier
 * @property displayNameShort Short team name for display
 * @property logoUrl        Team logo URL; may be null
 * @property colorInt       Team's color parsed from the API hex color
 * @property mediumName     Medium-length team name
 */
data class PicksTeamInfo(
    val id: String,
    val displayNameShort: String,
    val displayNameLong: String,
    val logoUrl: String?,
    val colorInt: Int,
    val mediumName: String?,
    /** Raw rank for this team, or null. */
    private val rank: String? = null,
    /** Raw tournament rank (seed) for this team, or null. */
    private val tournamentRank: String? = null,
) {
    /** UI-ready rank string — tournament takes priority, falls back to regular rank. */
    val rankDisplay: String? = buildRankDisplay(rank, tournamentRank)

    /**
     * A non-null tournament seed always wins over rank and is formatted through the string
     * resource. Otherwise the raw rank is returned unchanged, or null when both are null. Needs
     * the SportCaster instance at construction.
     */
    companion object {
        fun buildRankDisplay(rank: String?, tournamentSeed: String?): String? =
            if (tournamentSeed != null) SportCaster.getInstance().getString(R.string.picks_tournament_seed_display, tournamentSeed)
            else rank
    }
}
