/*
 * Builds one league's section of top picks from a best-bets response, keeping the league's id,
 * name and logos with it.
 */
package com.cydevia.leaguesections.picks.viewmodel.model

import com.cydevia.common.expertpicks.data.getLeagueName
import com.cydevia.common.navigation.model.League
import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsResponse

data class TopPicksPayload(
    val leagueId: String,
    val leagueName: String,
    val logoUrlOnLight: String?,
    val logoUrlOnDark: String?,
    val topPicks: List<TopPickModel>
) {

    companion object {

        fun build(
            topPicksResponse: PrimpyBestBetsResponse?,
            numberOfEdgesPerSection: Int,
            league: League
        ): TopPicksPayload {
            // A null response, data or edgePicks yields null, which becomes an empty list below.
            // Only containers typed "edge" count. Their picks are flattened, kept when the game's
            // cbsLeagueId matches the league's, converted, then capped in response order. For
            // example, picks for leagues A, B, A with a limit of 1 keep only the first A pick.
            val topPicks = topPicksResponse?.data?.edgePicks?.let { edgePicksContainers ->
                edgePicksContainers
                    .filter { it?.edgeType == "edge" }
                    .flatMap { it?.picks.orEmpty() }
                    .mapNotNull { edgePick ->
                        edgePick
                            ?.takeIf {  it.game?.cbsLeagueId == league.cbsLeagueId }
                            ?.let { TopPickModel.build(it) }
                    }
                    .take(numberOfEdgesPerSection)
            }
            return TopPicksPayload(
                leagueId = league.id,
                leagueName = league.getLeagueName(),
                logoUrlOnDark = league.logoOnDark,
                logoUrlOnLight = league.logoOnLight,
                topPicks = topPicks.orEmpty()
            )
        }
    }
}
