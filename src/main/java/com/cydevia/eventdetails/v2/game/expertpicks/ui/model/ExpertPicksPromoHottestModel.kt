/*
 * Builds the data for the hottest-experts promo card from an ExpertPicksQuery response and a
 * league sport code, and supplies the diff checks used for list updates. build looks up the league
 * through NavigationManager and keeps only the non-null hot experts. It returns null when the
 * league is unknown or when there are fewer than EXPERT_PICKS_HOTTEST_EXPERTS_NUMBER experts.
 * Otherwise it sorts by rank and keeps the first ones. areItemsSame treats any two instances as
 * the same item, so areContentsSame alone decides whether the card redraws.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.expertpicks.ui.model.ExpertModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.helios.ExpertPicksQuery
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class ExpertPicksPromoHottestModel(
    val title: String,
    val experts: List<ExpertModel>,
    val leagueDesc: String,
    val leagueLogoUrl: String?,
    val leagueSportCode: Int
) : IDiffCompare {

    override fun areItemsSame(item: IDiffCompare): Boolean = item is ExpertPicksPromoHottestModel

    override fun areContentsSame(item: IDiffCompare): Boolean {
        // The cast is unchecked, so item must be an ExpertPicksPromoHottestModel.
        val promoModel = item as ExpertPicksPromoHottestModel
        // The check compares sizes first, then compares experts in order, so a reordered list
        // counts as changed content.
        return if (promoModel.experts.size != experts.size) {
            false
        } else {
            experts.indices.forEach {
                if (experts[it] != promoModel.experts[it]) return false
            }
            promoModel.title == title &&
                    promoModel.leagueDesc == leagueDesc &&
                    promoModel.leagueLogoUrl == leagueLogoUrl &&
                    promoModel.leagueSportCode == leagueSportCode
        }
    }

    companion object {
        fun build(response: ExpertPicksQuery.Data, leagueInt: Int): ExpertPicksPromoHottestModel? {
            val league = NavigationManager.getLeagueBySportCode(leagueInt) ?: return null
            val hottestExperts = response.leagueByAbbrev?.hottestExperts?.hotExperts?.filterNotNull()

            // For example, with a limit of 3, two non-null experts produce no card, while five
            // produce a card with the three lowest rank values.
            if (hottestExperts == null || hottestExperts.size < EXPERT_PICKS_HOTTEST_EXPERTS_NUMBER) return null

            return ExpertPicksPromoHottestModel(
                title = SportCaster.getInstance().getString(R.string.expert_picks_hottest_card_title),
                experts = hottestExperts.sortedBy { it.rank }.take(EXPERT_PICKS_HOTTEST_EXPERTS_NUMBER).map { ExpertModel.build(it, leagueInt) },
                leagueDesc = league.leagueDesc,
                leagueLogoUrl = NavigationManager.getLeagueLogoUrlBySportCode(league.sportCode, Configuration.isDarkTheme()),
                leagueSportCode = league.sportCode
            )
        }
    }
}
