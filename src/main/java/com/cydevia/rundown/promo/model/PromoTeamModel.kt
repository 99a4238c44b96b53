/*
 * A display snapshot of one team page for the promo list, built from a RundownTeamPage through
 * buildPromoTeamModel. It captures the name, logo, the thumbnail of the next unwatched video and
 * whether any are unwatched. Because these values are frozen at build time, a new model is needed
 * when watch state changes. The diff methods treat models as the same item when their cbsId
 * matches, then compare the displayed fields.
 */
package com.cydevia.rundown.promo.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.rundown.RundownManager
import com.cydevia.rundown.model.RundownTeamPage
import com.cydevia.utils.TeamLogoHelper
import kotlin.math.max

data class PromoTeamModel (
    val leagueInt: Int,
    val cbsId: String,
    val teamName: String,
    val hasUnwatchedVideos: Boolean,
    val logoUrl: String,
    val thumbnailUrl: String?,
    val teamColor: String
) : IDiffCompare, INewsListItem {
    companion object {
        /**
         * The name falls back to cbsAbbrev when there is no shortName, and a missing primaryColor
         * becomes an empty string.
         */
        fun buildPromoTeamModel(rundownTeamPage: RundownTeamPage) : PromoTeamModel {
           return PromoTeamModel(
                rundownTeamPage.team.leagueInt,
                rundownTeamPage.team.cbsId,
                rundownTeamPage.team.shortName ?: rundownTeamPage.team.cbsAbbrev,
                buildHasUnwatchedVideos(rundownTeamPage),
                getLogoUrl(rundownTeamPage, rundownTeamPage.team.leagueInt),
                getThumbnailUrl(rundownTeamPage),
                rundownTeamPage.team.primaryColor ?: ""
            )
        }
        private fun getThumbnailUrl(rundownTeamPage: RundownTeamPage) : String? {
            // max clamps NO_INDEX (-1) to 0, so a fully watched team still shows its first video's
            // thumbnail. A page with no videos gets null.
            val index = max(0, rundownTeamPage.firstUnwatchedIndex)
            if (rundownTeamPage.videos.size > index) {
                return rundownTeamPage.videos[index].videoThumbnailUrl
            }
            return null
        }

        /**
         * Soccer logos are looked up by cbsId at size 100, and other leagues by abbreviation at
         * size 90. The !! throws if the helper returns null.
         */
        private fun getLogoUrl(rundownTeamPage: RundownTeamPage, leagueInt: Int) : String {
            return if(Constants.isSoccerLeague(leagueInt)) {
                    TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueInt),
                    rundownTeamPage.team.cbsId,
                    100
                )!!
            } else {
                TeamLogoHelper.getTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueInt),
                    rundownTeamPage.team.cbsAbbrev,
                    90
                )!!
            }
        }
        /**
         * This uses the same rule as RundownTeamPage.hasUnwatchedVideos: id-less videos are
         * ignored.
         */
        private fun buildHasUnwatchedVideos(rundownTeamPage: RundownTeamPage) : Boolean {
            for (relatableVideo in rundownTeamPage.videos) {
                val id = relatableVideo.id ?: continue
                if (!RundownManager.isVideoWatched(id)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * This is computed once from leagueInt. Because it is declared in the body, it is left out of
     * data-class equals and copy.
     */
    val needsSuffix: Boolean = Constants.isCollegeLeague(leagueInt) || leagueInt == Constants.SPORT_WORLDCUP || leagueInt == Constants.SPORT_W_WORLDCUP ||
        leagueInt == Constants.SPORT_CONCACAFWCQ || leagueInt == Constants.SPORT_CONCACAF_NATIONS_LEAGUE || leagueInt == Constants.SPORT_UEFA_NATIONS_LEAGUE || leagueInt == Constants.SPORT_CHLG_W

    /**
     * Item identity is the team's cbsId alone.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        val item = other as? PromoTeamModel ?: return false
        return cbsId == item.cbsId
    }
    /**
     * Only these four fields decide whether a row rebinds, so a change in teamColor or leagueInt
     * alone does not trigger one.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        val item = other as? PromoTeamModel ?: return false
        return hasUnwatchedVideos == item.hasUnwatchedVideos && thumbnailUrl == item.thumbnailUrl && teamName == item.teamName && logoUrl == item.logoUrl
    }
}
