/*
 * Callback contract a make-pick card uses to hand user actions back to its host, passing the game,
 * team, video or pick data each action concerns.
 */
package com.cydevia.pickem.makepicks.ui

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.pickem.makepicks.ui.model.MakePickGameInfo
import com.cydevia.pickem.makepicks.ui.model.MakePickTeamInfo
import com.cydevia.pickem.makepicks.viewmodel.OPMPick

interface IMakePickCardClickListener
{
    fun onClickEventHeader(gameInfo: MakePickGameInfo, awayTeamMediumName: String, homeTeamMediumName: String)
    fun onClickHighlights(highlight:RelatableVideo, awayTeamMediumName: String?, homeTeamMediumName: String?)
    fun onMatchupAnalysisClicked(eventCbsId: Int, eventId: String, awayTeam:MakePickTeamInfo, homeTeam:MakePickTeamInfo, leagueInt: Int)
    fun onPickMade(pick: OPMPick)
}
