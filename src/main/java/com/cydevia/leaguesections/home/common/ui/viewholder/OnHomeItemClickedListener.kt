/*
 * Declares the callbacks that home feed rows call when one of their items is tapped, with one
 * method per kind of item.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.home.common.ui.model.GraphicsCardUiModel
import com.cydevia.leaguesections.home.common.ui.model.HeadlineUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.NorthstarUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryContent
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleHeadline
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame

interface OnHomeItemClickedListener {

    fun onHeadlineClicked(headline: HeadlineUiModel)

    /**
     * NorthstarViewHolder calls this for both a row tap and a CTA button tap, passing its bound
     * model.
     */
    fun onNorthstarClicked(northstar: NorthstarUiModel)

    /**
     * The empty default body lets implementers ignore top story taps; onTentPoleHeadlineClicked
     * has an empty default too.
     */
    fun onTopStoryClicked(topStory: TopStoryContent, moduleLocation: String) {}

    fun onGraphicCardClicked(graphicCard: GraphicsCardUiModel)

    fun onGtHudClicked(baseTeamGame: BaseScoreboardTeamGame, moduleLocation: HomeTrackingModuleLocation)

    fun onVideoEventClicked(eventData: EventData)

    fun onVideoHighlightClicked(highlight: RelatableVideo)

    fun onTentPoleHeadlineClicked(headline: TentPoleHeadline) {}
}
