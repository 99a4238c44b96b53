/*
 * Holds one team's identity, display names and optional rank strings for a best-bet card; only id
 * and abbrev are required.
 */
package com.cydevia.leaguesections.picks.viewmodel

class BestBetTeamModel(
        val id: String,
        val shortName: String?,
        val nickName: String?,
        val mediumName: String?,
        val location: String?,
        val abbrev: String,
        val colorHex: String?,
        val rank: String? = null,
        val tournamentRank: String? = null,
        val isAllStar: Boolean = false
)
