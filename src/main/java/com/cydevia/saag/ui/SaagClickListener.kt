/*
 * Callbacks through which a section's UI reports that it was seen and that its call to action, a
 * score cell, a highlight or a live stream was clicked, passing the AAGType and the scoreboard
 * game where one applies.
 */
package com.cydevia.saag.ui

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame

interface SaagClickListener {
    fun trackSaagSectionImpression()
    fun onCtaClicked()
    fun onScoreCellClicked(baseTeamGame: BaseScoreboardTeamGame?, aagType: AAGType, openedTeamIdContext: String)
    fun onHighlightsClicked(aagType: AAGType, highlightClicked: RelatableVideo?, scoreboardGame: BaseScoreboardTeamGame?)
    fun onLiveStreamClicked(aagType: AAGType, eventData: EventData?, scoreboardGame: BaseScoreboardTeamGame?)
}
