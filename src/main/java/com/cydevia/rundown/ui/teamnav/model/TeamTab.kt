/*
 * Wraps one team's rundown page as a tab, copying team fields and deriving a logo URL and a
 * thumbnail URL once in the constructor, so later changes to the page's videos do not alter them.
 * Selection and the animated flag are the only mutable state, read and set by the adapter through
 * the tab interface. The diff callbacks take league and team id as identity, and thumbnail and
 * selection as content.
 */
package com.cydevia.rundown.ui.teamnav.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.rundown.model.RundownTeamPage
import com.cydevia.rundown.ui.teamnav.adapter.RundownTabsRecyclerAdapter
import com.cydevia.utils.TeamLogoHelper

class TeamTab(
    val rundownTeamPage: RundownTeamPage,
    isSelected: Boolean,
    currentVideoUrl: String?
) : IDiffCompare, RundownTabsRecyclerAdapter.IRundownTab {

    private var isSelected = isSelected
    private var hasAnimated = false

    val cbsAbbrev: String
    val cbsId: String
    val leagueInt: Int
    // world cup league ids
    val isWorldCupLeague: Boolean
        get() = (leagueInt == Constants.SPORT_WORLDCUP || leagueInt == Constants.SPORT_W_WORLDCUP)
    val isCollege: Boolean
    val teamName: String
    val teamColor: String
    val logoUrl: String
    val thumbnailUrl: String?

    init {
        cbsAbbrev = rundownTeamPage.team.cbsAbbrev
        cbsId = rundownTeamPage.team.cbsId
        leagueInt = rundownTeamPage.team.leagueInt
        isCollege = Constants.isCollegeLeague(leagueInt)
        // Falls back to the abbreviation when the short name is null, and teamColor becomes an
        // empty string when no primary color is set.
        teamName = rundownTeamPage.team.shortName ?: rundownTeamPage.team.cbsAbbrev
        teamColor = rundownTeamPage.team.primaryColor ?: ""
        // Soccer leagues build the logo from the id at size 100, other leagues from the
        // abbreviation at size 90; the !! makes construction throw if the helper returns null.
        logoUrl = if (Constants.isSoccerLeague(leagueInt)) {
            TeamLogoHelper.getSoccerTeamLogoUrlSync(
                Constants.leagueDescFromId(leagueInt),
                cbsId,
                100
            )!!
        } else {
            TeamLogoHelper.getTeamLogoUrlSync(
                Constants.leagueDescFromId(leagueInt),
                cbsAbbrev,
                90
            )!!
        }
        thumbnailUrl = getThumbnail(currentVideoUrl)
    }

    /**
     * Picks the thumbnail in priority order and stops at the first rule that applies. Once a
     * last-session URL exists, the result is that video's thumbnail or null, with no fall-through
     * to the unwatched or last-video rules.
     */
    private fun getThumbnail(currentVideoUrl: String?): String? {
        // 1) see if we can find a video thumbnail based on the current video url
        val currentVideo = rundownTeamPage.videos.firstOrNull { it.videoUrl == currentVideoUrl }
        if (currentVideo != null) return currentVideo.videoThumbnailUrl

        // 2) see if we can find a video thumbnail based on the last video url started for this team this session
        if (rundownTeamPage.lastVideoUrlStartedForTeamThisSession != null) {
            val lastSessionVideo = rundownTeamPage.videos.firstOrNull { it.videoUrl == rundownTeamPage.lastVideoUrlStartedForTeamThisSession }
            if (lastSessionVideo != null) return lastSessionVideo.videoThumbnailUrl
            else return null
        }

        // 3) no current video or last session video, return the first unwatched video if we have one
        val firstUnwatchedIndex = rundownTeamPage.firstUnwatchedIndex
        // Rejects a negative index and one past the end: with 3 videos, index 3 fails this check
        // and the last video's thumbnail is used instead.
        if (firstUnwatchedIndex >= 0 && rundownTeamPage.videos.size > firstUnwatchedIndex) {
            return rundownTeamPage.videos[firstUnwatchedIndex].videoThumbnailUrl
        }

        // 4) no unwatched videos, return the last video thumbnail in the list
        if (rundownTeamPage.videos.isNotEmpty()) {
            return rundownTeamPage.videos[rundownTeamPage.videos.size - 1].videoThumbnailUrl
        }

        // 5) no videos, return null
        return null
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return if (other is TeamTab) {
            // Identity needs both league and id, so the same id in two leagues yields two separate
            // items.
            this.leagueInt == other.leagueInt && this.cbsId == other.cbsId
        } else {
            false
        }
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return if (other is TeamTab) {
            // hasAnimated is not compared, so changing it alone does not mark the item as changed.
            this.thumbnailUrl == other.thumbnailUrl && this.isSelected == other.isSelected
        } else {
            false
        }
    }

    override fun isTabSelected(): Boolean {
        return isSelected
    }

    override fun setTabSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    override fun hasTabAnimated(): Boolean {
        return hasAnimated
    }

    override fun setHasTabAnimated(hasAnimated: Boolean) {
        this.hasAnimated = hasAnimated
    }

}
