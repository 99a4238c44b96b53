/*
 * Bundles what the team news screen renders: an optional rundown page, optional news and an error
 * flag. hqTeamPromo builds a promo model only from a page that has videos.
 */
package com.cydevia.teampage.news.v2.viewmodel

import com.cydevia.leaguesections.news.model.TeamNewsContainer
import com.cydevia.rundown.model.RundownTeamPage
import com.cydevia.rundown.promo.model.PromoTeamModel

class TeamNewsPayload(
    val hqRundownTeamPage: RundownTeamPage?,
    val teamNews: TeamNewsContainer?,
    val teamNewsError: Boolean
) {
    val hqTeamPromo: PromoTeamModel?
        get() {
            val pageData = hqRundownTeamPage
            return pageData?.run {
                // A null page or a null or empty video list yields no promo.
                return if (videos.isNullOrEmpty()) {
                    null
                } else {
                    PromoTeamModel.buildPromoTeamModel(pageData)
                }
            }
        }
}
