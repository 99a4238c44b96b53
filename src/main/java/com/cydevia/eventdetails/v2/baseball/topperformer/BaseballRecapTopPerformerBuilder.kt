/*
 * Turns a recap's top-performer stats into an ordered list of recap items: a section header, a
 * two-option segment control, then at most one pair model with each team's leading player for the
 * chosen segment. The caller passes in the selected segment, and a tap on the control only
 * forwards the tapped title to setTopPerformerSelectedSegment on the view model. The builder keeps
 * no state, so a new segment shows only when buildTopPerformers is called again with it.
 */
package com.cydevia.eventdetails.v2.baseball.topperformer

import android.content.Context
import com.cydevia.eventdetails.v2.baseball.ui.model.BaseballTopPerformerStats
import com.cydevia.eventdetails.v2.baseball.ui.model.BaseballTopPerformerStatsModel
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.previewrecap.recap.viewmodels.RecapViewModel
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

object BaseballRecapTopPerformerBuilder {

    /**
     * Builds the top performers UI based on the segment selected from the segment control
     * If the stats are empty, it will not display any top performers or the segment control
     */
    fun buildTopPerformers(
        playerStats: TopPerformerPlayerStatsModel?,
        awayTeamId: Int?,
        awayTeamColor: Int,
        homeTeamId: Int?,
        homeTeamColor: Int,
        leagueInt: Int,
        segment: String,
        recapVM: RecapViewModel?,
        context: Context
    ): List<IRecapItem> {
        // The same list is returned empty on the early exit, so callers get either nothing or a
        // header plus control.
        val items = arrayListOf<IRecapItem>()
        // A stats model of any other type casts to null and produces an empty list.
        val topPerformerStats = playerStats as? BaseballTopPerformerStatsModel
        // Because && binds tighter than ||, one known team id is enough to continue; only both ids
        // missing, missing stats or empty stats stop here.
        if (awayTeamId == null && homeTeamId == null || topPerformerStats == null || topPerformerStats.isStatsEmpty()) {
            return items
        }

        items.add(SectionHeaderModel(R.string.top_performers))

        // Add SegmentControl
        items.add(getTopPerformersSegmentModel(segment, object : OnSegmentSelectedListener {
            // With a null view model, taps are ignored.
            override fun segmentSelected(title: String) {
                recapVM?.setTopPerformerSelectedSegment(title)
            }
        }))

        // Add the player pair for selected segment.
        if (segment != SegmentUtils.PITCHING_SEGMENT) {
            // Points are parsed per player; a non-numeric value becomes null and sorts after every
            // number in descending order, so "12.5", "", "7" orders as 12.5, 7, then the blank
            // one. Equal points fall back to last name in ascending order.
            val awayTeamPlayerList =
                topPerformerStats.awayTeamBattingStats.sortedWith(compareByDescending<BaseballTopPerformerStats> { it.fantasyPointsBatting.toFloatOrNull() }.thenBy { it.lastName })
            val homeTeamPlayerList =
                topPerformerStats.homeTeamBattingStats.sortedWith(compareByDescending<BaseballTopPerformerStats> { it.fantasyPointsBatting.toFloatOrNull() }.thenBy { it.lastName })

            // If only one team has players, firstOrNull gives null for the other side, and that
            // null is passed to the util as it stands.
            if (awayTeamPlayerList.isNotEmpty() || homeTeamPlayerList.isNotEmpty()) {
                // Get the player with the highest FP for each team and add a pair model into the recycler view list
                items.add(
                    GameTopPerformerPairModel(
                        -1,
                        leagueInt,
                        BaseballTopPerformersUtil.buildBaseballHittingTopPerformer(
                            awayTeamPlayerList.firstOrNull(),
                            awayTeamColor,
                            leagueInt,
                            context
                        ),
                        BaseballTopPerformersUtil.buildBaseballHittingTopPerformer(
                            homeTeamPlayerList.firstOrNull(),
                            homeTeamColor,
                            leagueInt,
                            context
                        )
                    )
                )
            }
        } else {
            // Only PITCHING_SEGMENT shows pitching leaders; any other segment, including an
            // unknown one, shows batting leaders.
            val awayTeamPlayerList =
                topPerformerStats.awayTeamPitchingStats.sortedWith(compareByDescending<BaseballTopPerformerStats> { it.fantasyPointsPitching.toFloatOrNull() }.thenBy { it.lastName })
            // This uses the same ordering as the batting branch, but ranks on pitching fantasy
            // points instead.
            val homeTeamPlayerList =
                topPerformerStats.homeTeamPitchingStats.sortedWith(compareByDescending<BaseballTopPerformerStats> { it.fantasyPointsPitching.toFloatOrNull() }.thenBy { it.lastName })

            // With both pitching lists empty, only the header and control are returned.
            if (awayTeamPlayerList.isNotEmpty() || homeTeamPlayerList.isNotEmpty()) {
                // Get the player with the highest FP for each team and add a pair model into the recycler view list
                items.add(
                    GameTopPerformerPairModel(
                        -1,
                        leagueInt,
                        BaseballTopPerformersUtil.buildBaseballPitchingTopPerformer(
                            awayTeamPlayerList.firstOrNull(),
                            awayTeamColor,
                            leagueInt,
                            context
                        ),
                        BaseballTopPerformersUtil.buildBaseballPitchingTopPerformer(
                            homeTeamPlayerList.firstOrNull(),
                            homeTeamColor,
                            leagueInt,
                            context
                        )
                    )
                )
            }
        }
        // Item order is fixed: header, control, then the optional pair.
        return items
    }

    /**
     * The list order sets the indexes: batting is 0 and pitching is 1.
     */
    private fun getTopPerformersSegmentModel(
        segmentToSelect: String,
        segmentSelectionListener: OnSegmentSelectedListener
    ): MaterialSegmentControlModel {
        val segmentControlList = arrayListOf(
            SegmentUtils.BATTING_SEGMENT,
            SegmentUtils.PITCHING_SEGMENT
        )
        // An unrecognised segment, such as an empty string, gives -1 here and is reset to 0, so
        // batting is highlighted. This matches the builder showing batting leaders for any segment
        // other than pitching.
        var selectedItemIndex = segmentControlList.indexOf(segmentToSelect)
        if (selectedItemIndex < 0) {
            selectedItemIndex = 0
        }
        // The pixel size is read from the SportCaster instance's resources, not from the Context
        // passed to buildTopPerformers.
        val segmentPaddingHorizontal = SportCaster.getInstance().resources.getDimensionPixelSize(
            R.dimen.spacing_50
        )

        return MaterialSegmentControlModel(
            segmentSelectionListener,
            selectedItemIndex,
            segmentControlList,
            backgroundColor = R.color.white,
            topBottomPadding = segmentPaddingHorizontal
        )
    }
}
