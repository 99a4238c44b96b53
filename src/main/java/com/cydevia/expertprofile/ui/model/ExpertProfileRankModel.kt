/*
 * Builds a ranking row for one league and market type from a profile query streak and a navigation
 * League, and supplies the diff callbacks used to match and rebind those rows.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.helios.SportslineExpertProfileQuery

data class ExpertProfileRankModel (
        val rank: Int,
        val marketType: String,
        val leagueId: String,
        val leaguePrimaryColor: Int,
        val leagueSecondaryColor: Int,
        val leagueName: String,
        val leagueLogoUrl: String?
) : IDiffCompare {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        // A row is keyed by league plus market type, so a league can appear once per market and a
        // new rank updates the existing row.
        return other is ExpertProfileRankModel && leagueId == other.leagueId && marketType == other.marketType
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast throws for any other item type, so call this only after areItemsSame is true.
        other as ExpertProfileRankModel
        return rank == other.rank &&
                leaguePrimaryColor == other.leaguePrimaryColor &&
                leagueSecondaryColor == other.leagueSecondaryColor &&
                leagueName == other.leagueName &&
                leagueLogoUrl == other.leagueLogoUrl
    }

    companion object {
        fun build(streak: SportslineExpertProfileQuery.Streak?, league: League?): ExpertProfileRankModel? {
            val rank = streak?.rank
            val marketTypeName = streak?.marketType?.type
            // A missing streak, rank, market type name or league gives null rather than a partial
            // row.
            return if (rank != null && marketTypeName != null && league != null) {
                ExpertProfileRankModel(
                        rank,
                        marketTypeName,
                        league.id,
                        league.colorPrimary,
                        league.colorSecondary,
                        league.getLeagueName(),
                        NavigationManager.getLeagueLogoUrlBySportCode(league.sportCode, true)
                )
            } else {
                null
            }
        }
    }
}
