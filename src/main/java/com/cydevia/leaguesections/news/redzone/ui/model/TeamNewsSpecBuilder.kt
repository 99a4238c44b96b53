/*
 * Builds headings on a team's page. Regular articles show the team's name, logo and league
 * signature, while backfill articles show the supplied backfill league name and logo.
 */
package com.cydevia.leaguesections.news.redzone.ui.model

import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.glide.VersionLeagueSignature

class TeamNewsSpecBuilder(val team: Team, val backFillLeagueName: String? = null, val backfillLogoUrl: String? = null, val backfillLeagueInt: Int? = null) : TitleSpecBuilder {
    override fun buildSpec(articleModel: NewsRedzoneArticleModel): TitleSpec? {
        if (articleModel.isBackfillItem) {
            // All three backfill values must be non-null. If any is null, a backfill article gets
            // no spec.
            if (backfillLogoUrl != null && backfillLeagueInt != null && backFillLeagueName != null) {
                return TitleSpec(
                    backFillLeagueName,
                    backfillLogoUrl,
                    VersionLeagueSignature("league"),
                    null
                )
            } else {
                return null
            }
        } else {
            // Soccer and college teams use mediumName and other teams use nickName. A null name
            // becomes an empty title.
            val teamName = (if (Constants.isSoccerLeague(team.leagueInt) || Constants.isCollegeLeague(team.leagueInt)) team.mediumName else team.nickName) ?: ""
            return TitleSpec(
                    teamName,
                    team.logoUrl,
                    VersionLeagueSignature(team.leagueInt),
                    null
            )
        }
    }
}
