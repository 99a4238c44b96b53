/*
 * Builds one UI row that totals how many experts picked the away or the home team in a game, with
 * per-expert details, from expert-pick server responses. The companion's build reads only the
 * first response and its first game, and picks the straight-up or against-the-spread links by pool
 * spread type. It counts picks per team, then maps each distinct expert id to an expert model.
 * With no response or no picks, it returns a coming-soon placeholder for league 0 and null for any
 * other league.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.pickem.matchupanalysis.server.getLogoUrl
import com.cydevia.pickem.matchupanalysis.server.model.ExpertPicksServerModel
import com.cydevia.pickem.matchupanalysis.server.model.PicksExpertGameLinkModel
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.picks.fragment.CommonTeam

data class PicksMatchupAnalysisExpertPicksModel(
    val leagueInt: Int,
    val awayTeamPicks: Int,
    val homeTeamPicks: Int,
    val awayTeamLogo: String?,
    val homeTeamLogo: String?,
    val comingSoon: Boolean = false,
    val error: Boolean = false,
    val experts: List<PicksMatchupAnalysisExpertModel>
) : IPicksMatchupAnalysisItem {

    /**
     * Any two instances count as the same item, so only their contents decide whether the row is
     * redrawn.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is PicksMatchupAnalysisExpertPicksModel
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws if other is null or another type, so this must only run after
        // areItemsSame has returned true; leagueInt is not compared.
        other as PicksMatchupAnalysisExpertPicksModel
        return awayTeamPicks == other.awayTeamPicks
            && homeTeamPicks == other.homeTeamPicks
            && awayTeamLogo == other.awayTeamLogo
            && homeTeamLogo == other.homeTeamLogo
            && comingSoon == other.comingSoon
            && error == other.error
            && experts.size == other.experts.size
            && experts.zip(other.experts).all { (expert, itemExpert) -> expert.areContentsSame(itemExpert) }
    }

    companion object {
        fun build(
            response: List<ExpertPicksServerModel>,
            leagueInt: Int,
            awayTeam: CommonTeam,
            homeTeam: CommonTeam,
            poolSpreadType: PickemPoolSpreadType?
        ): PicksMatchupAnalysisExpertPicksModel? {
            val expertPick = response.firstOrNull()
            if (expertPick != null) {
                val expertGame = expertPick.metaData?.games?.firstOrNull()
                // Any other spread type, including null, uses the against-the-spread links.
                val expertGameLinks = if (poolSpreadType == PickemPoolSpreadType.STRAIGHT_UP) {
                    expertGame?.straightUp
                } else {
                    expertGame?.againstTheSpread
                }
                // For example, links picking "12", "12" and "7" give away team 12 a count of 2.
                val awayTeamPicks = expertGameLinks.getTeamPicks(awayTeam.cbsTeamId)
                val homeTeamPicks = expertGameLinks.getTeamPicks(homeTeam.cbsTeamId)
                if (awayTeamPicks == 0 && homeTeamPicks == 0) {
                    // A zero count on both sides is treated like a missing response.
                    return if (leagueInt == 0) {
                        buildComingSoon()
                    } else {
                        return null
                    }
                }

                // distinct keeps an expert once even if they have several links, and ids with no
                // matching expert in the first response's metadata are dropped.
                val experts = expertGameLinks?.let { gameLinks ->
                    gameLinks.mapNotNull { it.expertId }
                        .distinct()
                        .mapNotNull { id ->
                            val expert = response.firstOrNull()?.metaData?.experts?.firstOrNull { it.id == id }
                            if (expert != null) {
                                PicksMatchupAnalysisExpertModel.build(
                                    expert,
                                    expertGameLinks,
                                    awayTeam,
                                    homeTeam,
                                    leagueInt,
                                    expertGame,
                                    poolSpreadType
                                )
                            } else {
                                null
                            }
                        }
                } ?: emptyList()

                return PicksMatchupAnalysisExpertPicksModel(
                    leagueInt,
                    awayTeamPicks,
                    homeTeamPicks,
                    awayTeam.getLogoUrl(),
                    homeTeam.getLogoUrl(),
                    comingSoon = experts.isEmpty(),
                    experts = experts
                )
            } else {
                return if (leagueInt == 0) {
                    buildComingSoon()
                } else {
                    null
                }
            }
        }

        /**
         * Error placeholder with an unknown sport, zero counts, no logos and no experts.
         */
        fun buildError() =
            PicksMatchupAnalysisExpertPicksModel(
                Constants.SPORT_UNKNOWN,
                0,
                0,
                null,
                null,
                error = true,
                experts = emptyList()
            )

        private fun buildComingSoon() =
            PicksMatchupAnalysisExpertPicksModel(
                Constants.SPORT_UNKNOWN,
                0,
                0,
                null,
                null,
                comingSoon = true,
                experts = emptyList()
            )

        /**
         * The id is compared as a string, so a null id becomes "null" and only matches a pick with
         * that text; a null list counts as 0.
         */
        private fun List<PicksExpertGameLinkModel>?.getTeamPicks(cbsId: Int?) = this
            ?.filter { it.pick == cbsId.toString() }
            ?.count() ?: 0
    }
}
