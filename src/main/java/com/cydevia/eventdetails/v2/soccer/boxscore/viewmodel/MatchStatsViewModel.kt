/*
 * Holds the match-stats screen's selected segment as LiveData and sends analytics for clicks on
 * top performers and on the follow-live and explore-recap actions. Every tracking method passes
 * trackAction a channel built from the league plus "|gametracker|stats". Inside that block it
 * fills in the module name, location, action and click text.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.MatchStatsDataList
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.TopPerformerPlayerInfo
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PrimpyConst

class MatchStatsViewModel : ViewModel() {
    /**
     * Starts on the team segment, so observers get a value before any selection is made.
     */
    private val mutableSelectedSegmentLiveData = MutableLiveData(DEFAULT_SEGMENT)
    val selectedSegmentLiveData: LiveData<String>
        get() = mutableSelectedSegmentLiveData

    fun setSelectedSegment(title: String) {
        // postValue can be called from any thread. The value reaches observers later on the main
        // thread, and if several posts land before that, only the last is delivered.
        mutableSelectedSegmentLiveData.postValue(title)
    }

    fun trackTopPerformerClick(omnitureData: OmnitureData,
                               isPostGame: Boolean,
                               topPerformerInfo: TopPerformerPlayerInfo,
                               @StringRes sectionResId: Int) {
        omnitureData.trackAction(Constants.omnitureChannelFromLeague(topPerformerInfo.leagueInt) + "|gametracker|stats") {
            omnitureData.setModuleName("game tracker")
            omnitureData.setModuleLocation(if (isPostGame) MODULE_LOCATION_POST_GAME else MODULE_LOCATION_MID_GAME)
            omnitureData.setModuleAction("click")
            // The click text joins the prefix with the section's display string, looked up by
            // resource id and lowercased. A null teamId is passed on as null rather than as a
            // string.
            omnitureData.setClickText("$CLICK_TEXT_PREFIX ${SportCaster.getInstance().getString(sectionResId).lowercase()}")
            omnitureData.setAthleteId(topPerformerInfo.playerId)
            omnitureData.setTeamInfo(topPerformerInfo.teamId?.toString(), topPerformerInfo.teamName, PrimpyConst.getPrimpyLeagueFromInternalLeague(topPerformerInfo.leagueInt))
        }
    }

    /**
     * Always reports the in-game location, unlike the top-performer click, which picks the
     * location from isPostGame.
     */
    fun trackFollowLiveActionToSummary(omnitureData: OmnitureData, leagueInt: Int) {
        omnitureData.trackAction(Constants.omnitureChannelFromLeague(leagueInt) + "|gametracker|stats") {
            omnitureData.setModuleName("game tracker")
            omnitureData.setModuleLocation(MODULE_LOCATION_MID_GAME)
            omnitureData.setModuleAction("click")
            omnitureData.setClickText(CLICK_TEXT_FOLLOW_LIVE)
        }
    }

    /**
     * Always reports the post-game location, since the recap action is tracked only as a post-game
     * click.
     */
    fun trackExploreRecapActionToRecap(omnitureData: OmnitureData, leagueInt: Int) {
        omnitureData.trackAction(Constants.omnitureChannelFromLeague(leagueInt) + "|gametracker|stats") {
            omnitureData.setModuleName("game tracker")
            omnitureData.setModuleLocation(MODULE_LOCATION_POST_GAME)
            omnitureData.setModuleAction("click")
            omnitureData.setClickText(CLICK_TEXT_EXPLORE_RECAP)
        }
    }

    companion object {
        private val DEFAULT_SEGMENT = MatchStatsDataList.SEGMENT_TEAM
    }
}

private const val MODULE_LOCATION_MID_GAME = "stats - ingame"

private const val MODULE_LOCATION_POST_GAME = "stats - postgame"

private const val CLICK_TEXT_PREFIX = "top performer - "

private const val CLICK_TEXT_FOLLOW_LIVE = "follow live"

private const val CLICK_TEXT_EXPLORE_RECAP = "explore match recap"
