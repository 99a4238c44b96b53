/*
 * Builds the ordered item list that the soccer box score adapter shows. Each builder puts a team
 * segment control first, but only when both teams' box scores are present, and then always adds an
 * attribution item last, so a list holds one or two items. The three builders add the same items
 * in the same order. The segment control's tabs, colours and selected index come from the game
 * metadata and the requested segment name.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.ThemedSegmentControlModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.SoccerBoxScoreAdapter
import com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel.BoxScorePayload
import com.cydevia.eventdetails.v2.soccer.common.ui.model.LineScorePayload
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

import kotlin.math.max

class SoccerBoxScoreDataList {

    companion object {

        /**
         * Builds the home / middle / away segment control. Active colours are home, grey and away
         * in that order, and every inactive colour is grey.
         */
        private fun getSegmentModel(segmentToSelect: String, gameMetaModel: GameTrackerMetaModel, segmentSelectionListener: OnSegmentSelectedListener): ThemedSegmentControlModel {

            val awayColor = gameMetaModel.awayTeam.color
            val homeColor = gameMetaModel.homeTeam.color

            val segmentTitles: ArrayList<String> = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel, false, true)

            val color3 = ContextCompat.getColor(SportCaster.getInstance() as Context, R.color.grey_two)
            val colorActive = arrayListOf(homeColor, color3, awayColor)
            val colorInactive = arrayListOf(color3, color3, color3)

            // indexOf returns -1 for a name that is not among the titles, so an unknown segment
            // selects tab 0. For example, "Totals" with titles [Home, Match, Away] gives max(0,
            // -1) = 0.
            val currentTab = max(0, segmentTitles.indexOf(segmentToSelect))

            return ThemedSegmentControlModel(segmentSelectionListener, currentTab, segmentTitles, colorActive, colorInactive, 0,0, SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.margin_full))
        }


        /**
         * Each call returns a new list, so results from different calls never share items.
         */
        fun buildAwaySegmentList(
                segmentToSelect: String,
                segmentSelectionListener: OnSegmentSelectedListener,
                lineScoreLiveData: LiveData<LineScorePayload>,
                boxScorePayload: BoxScorePayload,
                gameMetaModel: GameTrackerMetaModel, inlineAdModel: InlineAdModel): SoccerBoxScoreDataList {
            val dataList = SoccerBoxScoreDataList()

            // With only one team's box score there is nothing to switch between, so the segment
            // control is left out.
            if (boxScorePayload.awayTeamBoxScore != null && boxScorePayload.homeTeamBoxScore != null) {
                dataList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
            }

            // Added in every case, so it is always the last item.
            dataList.dataItems.add(GametrackerAttribution())
            
            return dataList
        }


        /**
         * Gives the same item sequence as buildAwaySegmentList.
         */
        fun buildHomeSegmentList(
                segmentToSelect: String,
                segmentSelectionListener: OnSegmentSelectedListener,
                lineScoreLiveData: LiveData<LineScorePayload>,
                boxScorePayload: BoxScorePayload,
                gameMetaModel: GameTrackerMetaModel, inlineAdModel: InlineAdModel): SoccerBoxScoreDataList {
            val dataList = SoccerBoxScoreDataList()

            if (boxScorePayload.awayTeamBoxScore != null && boxScorePayload.homeTeamBoxScore != null) {
                dataList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
            }

            dataList.dataItems.add(GametrackerAttribution())

            return dataList
        }

        /**
         * Gives the same item sequence as the other two builders.
         */
        fun buildTeamSegmentList(
                segmentToSelect: String,
                segmentSelectionListener: OnSegmentSelectedListener,
                lineScoreLiveData: LiveData<LineScorePayload>,
                boxScorePayload: BoxScorePayload,
                gameMetaModel: GameTrackerMetaModel, inlineAdModel: InlineAdModel): SoccerBoxScoreDataList {
            val dataList = SoccerBoxScoreDataList()

            if (boxScorePayload.awayTeamBoxScore != null && boxScorePayload.homeTeamBoxScore != null) {
                dataList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
            }

            dataList.dataItems.add(GametrackerAttribution())


            return dataList
        }

    }

    /**
     * Items in display order. Callers append to this mutable list directly.
     */
    val dataItems = ArrayList<SoccerBoxScoreAdapter.ISoccerBoxScoreItem>()

}
