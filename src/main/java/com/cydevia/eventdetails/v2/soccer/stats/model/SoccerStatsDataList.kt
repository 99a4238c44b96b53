/*
 * Builds the ordered row list for a soccer stats tab: a team segment control first, then the
 * inline ad, then the attribution row. Each public builder creates a new list and gets its segment
 * control from getSegmentModel. getSegmentModel reads team colors and tab names from the game meta
 * model. It reads the grey color and the margin from app resources, reached through the
 * SportCaster instance.
 */
package com.cydevia.eventdetails.v2.soccer.stats.model

import androidx.core.content.ContextCompat

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.ThemedSegmentControlModel
import com.cydevia.eventdetails.v2.soccer.stats.ui.adapter.ISoccerStatsItem
import com.cydevia.eventdetails.v2.soccer.stats.viewmodel.SoccerStatsPayload
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

class SoccerStatsDataList {
    /**
     * Rows in display order. Segment, ad and attribution models all share this list through the
     * ISoccerStatsItem type.
     */
    val dataItems: ArrayList<ISoccerStatsItem> = ArrayList<ISoccerStatsItem>()

    companion object {

        private fun getSegmentModel(segmentToSelect: String, gameMetaModel: GameTrackerMetaModel, segmentSelectionListener: OnSegmentSelectedListener)
                : ThemedSegmentControlModel {
            val awayTeamPrimaryColor: Int = gameMetaModel.awayTeam.color
            val homeTeamPrimaryColor: Int = gameMetaModel.homeTeam.color
            val tabNames = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel, false, true)
            val baseColor = ContextCompat.getColor(SportCaster.getInstance(), R.color.grey_two)
            // Background colors run home, grey, away by tab position. Every tab's text uses the
            // same grey.
            val backgroundColors = arrayListOf(homeTeamPrimaryColor, baseColor, awayTeamPrimaryColor)
            val textColors = arrayListOf(baseColor, baseColor, baseColor)
            // indexOf returns -1 when the requested name is not among the tabs, and max clamps
            // that to 0. For tabs [A, B, C], "X" selects the first tab and "B" selects index 1.
            val selectedTabIndex = Math.max(0, tabNames.indexOf(segmentToSelect))
            val resources = SportCaster.getInstance().resources
            // Converted to whole pixels for the current screen density, then passed as the model's
            // last argument.
            val marginFull = resources.getDimensionPixelSize(R.dimen.margin_full)
            return ThemedSegmentControlModel(segmentSelectionListener, selectedTabIndex, tabNames, backgroundColors, textColors, 0, 0, marginFull)
        }

        // Produces segment control, ad, attribution, in that order. The selected tab follows
        // segmentToSelect.
        fun buildAwaySegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener, statsPayload: SoccerStatsPayload,
                                 gameMetaModel: GameTrackerMetaModel, inlineAdModel: InlineAdModel): SoccerStatsDataList {
            val dataList = SoccerStatsDataList()
            dataList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
            dataList.dataItems.add(inlineAdModel)
            dataList.dataItems.add(GametrackerAttribution())
            return dataList
        }

        // Produces the same three rows in the same order as the away builder.
        fun buildHomeSegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener, statsPayload: SoccerStatsPayload,
                                 gameMetaModel: GameTrackerMetaModel, inlineAdModel: InlineAdModel): SoccerStatsDataList {
            val dataList = SoccerStatsDataList()
            dataList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
            dataList.dataItems.add(inlineAdModel)
            dataList.dataItems.add(GametrackerAttribution())
            return dataList
        }

        // Produces the same three rows in the same order as the other builders.
        fun buildTeamSegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener, statsPayload: SoccerStatsPayload,
                                 gameMetaModel: GameTrackerMetaModel, inlineAdModel: InlineAdModel): SoccerStatsDataList {
            val dataList = SoccerStatsDataList()
            dataList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
            dataList.dataItems.add(inlineAdModel)
            dataList.dataItems.add(GametrackerAttribution())
            return dataList
        }
    }
}
