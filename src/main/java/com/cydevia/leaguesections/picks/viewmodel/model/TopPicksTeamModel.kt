/*
 * Immutable team record for the top picks view model: id and abbrev are always required, display
 * names and color may be null, and the two ranks and the all-star flag have default values.
 */
package com.cydevia.leaguesections.picks.viewmodel.model

data class TopPicksTeamModel(val id: String,
                             val shortName: String?,
                             val nickName: String?,
                             val mediumName: String?,
                             val location: String?,
                             val abbrev: String,
                             val colorHex: String?,
                             val rank: String? = null,
                             val tournamentRank: String? = null,
                             val isAllStar: Boolean = false)
