/*
 * Builds the flat, ordered row list that the baseball box score screen shows for one of three
 * segments: a two-team comparison, the away team's detail, or the home team's detail. Each public
 * builder creates a fresh BaseballBoxScoreList, appends rows to its dataItems in display order and
 * returns it. Private helpers append self-contained sections: line score, segment control, team
 * comparison rows, stat legends, and bench and bullpen tables. Every segment opens with the line
 * score and segment control and closes with the inline ad and the attribution row. Sections whose
 * data is empty are skipped, so the list holds only rows that have content.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import androidx.lifecycle.LiveData

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.baseball.boxscore.viewmodels.LineScorePayload
import com.cydevia.eventdetails.v2.baseball.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentComparisonModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import kotlin.math.max

/**
 * Holds nothing but the row list; the companion builders create an instance, fill it and hand it
 * back.
 */
class BaseballBoxScoreList {

    /**
     * Rows in exactly the order the builders append them, mixing header, player, stats, legend, ad
     * and attribution models. Every helper writes straight into this list, so changing the order
     * of helper calls changes the order of rows.
     */
    val dataItems: ArrayList<BaseballBoxScoreAdapter.IBaseballBoxScoreItem> = ArrayList()

    companion object {

        // Ids passed to TableHeaderModel and, for the hitters and pitchers tables, to the matching
        // TeamHeaderModel, so a table's title row and its team totals row carry the same constant.
        const val TABLE_ID_BENCH_AWAY: Int = 4
        const val TABLE_ID_BULLPEN_AWAY: Int = 3
        const val TABLE_ID_BENCH_HOME: Int = 4
        const val TABLE_ID_BULLPEN_HOME: Int = 7
        const val TABLE_ID_PITCHERS_AWAY: Int = 2
        const val TABLE_ID_HITTERS_AWAY: Int = 1
        const val TABLE_ID_HITTERS_HOME: Int = 5
        const val TABLE_ID_PITCHERS_HOME: Int = 6

        // Builds the segment control from the tab names for this game and selects the tab whose
        // name equals segmentToSelect.
        private fun getSegmentModel(segmentToSelect: String, gameMetaModel: GameTrackerMetaModel, segmentSelectionListener: OnSegmentSelectedListener): MaterialSegmentControlModel {

            val segments: List<String> = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel)
            // indexOf returns -1 when the name is not among the tabs, and max turns that into 0.
            // For example, a name missing from three tabs selects tab 0, while a name found at
            // position 2 selects tab 2.
            val initialSelectedIndex = max(0, segments.indexOf(segmentToSelect))
            return MaterialSegmentControlModel(segmentSelectionListener, initialSelectedIndex, segments)
        }

        // Collects team names, logo URLs and ids from the meta model into a LineScoreModel; the
        // live data is passed through so the line score can update without the list being rebuilt.
        private fun getLineScoreModel(gameMetaModel: GameTrackerMetaModel, lineScoreLiveData: LiveData<LineScorePayload>): LineScoreModel {

            val awayTeamLogoUrl = gameMetaModel.awayTeam.teamLogoUrl
            val homeTeamLogoUrl = gameMetaModel.homeTeam.teamLogoUrl

            val homeTeamId = gameMetaModel.homeTeam.id
            val awayTeamId = gameMetaModel.awayTeam.id

            // On tablet layouts the medium name is used, falling back to the preferred short name
            // and then to an empty string. Phones use only the short name, with the same
            // empty-string fallback.
            val awayTeamName = if (Configuration.isTabletLayout()) {
                gameMetaModel.awayTeam.mediumName ?: gameMetaModel.awayTeam.preferredShortName ?: ""
            } else {
                gameMetaModel.awayTeam.preferredShortName ?: ""
            }

            val homeTeamName = if (Configuration.isTabletLayout()) {
                gameMetaModel.homeTeam.mediumName ?: gameMetaModel.homeTeam.preferredShortName ?: ""
            } else {
                gameMetaModel.homeTeam.preferredShortName ?: ""
            }


            // The constructor takes the home id before the away id, unlike the names and logos,
            // which go away first; keep this order when editing the call.
            return LineScoreModel(awayTeamName, awayTeamLogoUrl, homeTeamName, homeTeamLogoUrl, homeTeamId, awayTeamId, lineScoreLiveData)
        }

        // Appends one comparison row holding the away and home values of a single stat. isSubStat
        // is passed through unchanged so the row can be shown as a sub-line of the stat above it.
        private fun addTeamComparison(stat: BoxScoreTeam.Companion.TeamStat, statName: Int, isSubStat: Boolean, awayTeam: BoxScoreTeam, homeTeam: BoxScoreTeam, boxScoreList: BaseballBoxScoreList) {
            boxScoreList.dataItems.add(TeamSegmentComparisonModel(statName, awayTeam.getTeamStat(stat), homeTeam.getTeamStat(stat), isSubStat))
        }

        // Appends the batting legend section: a title row, then every found legend in a fixed
        // order. The first appended legend gets firstModel true and the others false; after the
        // loop, the last list element gets lastModel true. That cast holds because the all-null
        // check guarantees at least one legend was just appended. The flags are set on the legend
        // objects taken from the team's own list.
        private fun addBattingLegend(teamBoxScore: BoxScoreTeam, boxScoreList: BaseballBoxScoreList) {
            // An empty list adds no title row and no items.
            if (teamBoxScore.battingLegends.isEmpty()) {
                return
            }

            // Each lookup keeps only the first legend with that id, so duplicates are ignored and
            // ids outside this set are never shown.
            val grounderLegend = teamBoxScore.battingLegends.firstOrNull { lgd -> lgd.legendId == 8 }
            val doubleGroundDoubleLegend = teamBoxScore.battingLegends.firstOrNull { lgd -> lgd.legendId == 9 }
            val doublePlayGroundedLegend = teamBoxScore.battingLegends.firstOrNull { lgd -> lgd.legendId == 10 }
            val fieldersChoiceLegend = teamBoxScore.battingLegends.firstOrNull { lgd -> lgd.legendId == 11 }
            val flyLegend = teamBoxScore.battingLegends.firstOrNull { lgd -> lgd.legendId == 12 }
            val lineDriveLegend = teamBoxScore.battingLegends.firstOrNull { lgd -> lgd.legendId == 13 }
            val sacrificeFlyLegend = teamBoxScore.battingLegends.firstOrNull { lgd -> lgd.legendId == 14 }
            val sacrificeHitLegend = teamBoxScore.battingLegends.firstOrNull { lgd -> lgd.legendId == 15 }
            val secondBaseGroundedIntoDoublePlay = teamBoxScore.battingLegends.firstOrNull { lgd -> lgd.legendId == 16 }
            // When the list has entries but none with these ids, the section is dropped entirely,
            // title included.
            if (grounderLegend == null && doubleGroundDoubleLegend == null && doublePlayGroundedLegend == null && fieldersChoiceLegend == null
                    && flyLegend == null && lineDriveLegend == null && sacrificeFlyLegend == null && sacrificeHitLegend == null && secondBaseGroundedIntoDoublePlay == null) {
                return
            }
            // The title row goes in before any legend, so the first legend always directly follows
            // it.
            boxScoreList.dataItems.add(BoxScoreNonTableHeader(SportCaster.getInstance().getString(R.string.box_score_batting_legend)))

            // isFirst is cleared after each appended legend, so whichever legend happens to be
            // present first is flagged, even when earlier ones are missing.
            var isFirst = true
            grounderLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            doubleGroundDoubleLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            doublePlayGroundedLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            fieldersChoiceLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            flyLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            lineDriveLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            sacrificeFlyLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            sacrificeHitLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            // This is the last candidate, so isFirst is not cleared here; nothing reads it
            // afterwards.
            secondBaseGroundedIntoDoublePlay?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
            }

            (boxScoreList.dataItems[boxScoreList.dataItems.size - 1] as BoxScoreLegendModel).lastModel = true
        }

        // Same pattern as the batting legend: title row, first and last flags, and a final cast
        // that depends on at least one legend having been appended. Legends are appended in the
        // order caught stealing, pickoff, steals, not in the order of their ids.
        private fun addBaseRunningLegend(teamBoxScore: BoxScoreTeam, boxScoreList: BaseballBoxScoreList) {
            if (teamBoxScore.baseRunningLegends.isEmpty()) {
                return
            }

            val caughtStealing = teamBoxScore.baseRunningLegends.firstOrNull { lgd -> lgd.legendId == 24 }
            val pickoff = teamBoxScore.baseRunningLegends.firstOrNull { lgd -> lgd.legendId == 2 }
            val steals = teamBoxScore.baseRunningLegends.firstOrNull { lgd -> lgd.legendId == 1 }
            if (caughtStealing == null && pickoff == null && steals == null) {
                return
            }
            boxScoreList.dataItems.add(BoxScoreNonTableHeader(SportCaster.getInstance().getString(R.string.box_score_base_running_legend)))

            var isFirst = true

            // If caughtStealing is absent, pickoff or steals becomes the first model through
            // isFirst.
            caughtStealing?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            pickoff?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            steals?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
            }

            (boxScoreList.dataItems[boxScoreList.dataItems.size - 1] as BoxScoreLegendModel).lastModel = true
        }

        // Same pattern as the other legends, but the append order is 4, 5, 6, 3, 7 by legendId, so
        // the legend with id 3 appears fourth rather than first.
        private fun addFieldingLegend(teamBoxScore: BoxScoreTeam, boxScoreList: BaseballBoxScoreList) {
            if (teamBoxScore.fieldingLegends.isEmpty()) {
                return
            }

            val errorsLegend = teamBoxScore.fieldingLegends.firstOrNull { lgd -> lgd.legendId == 3 }
            val passedBalsLegend = teamBoxScore.fieldingLegends.firstOrNull { lgd -> lgd.legendId == 4 }
            val fieldingLegend = teamBoxScore.fieldingLegends.firstOrNull { lgd -> lgd.legendId == 5 }
            val hindersFieldingLegend = teamBoxScore.fieldingLegends.firstOrNull { lgd -> lgd.legendId == 6 }
            val assistsLegend = teamBoxScore.fieldingLegends.firstOrNull { lgd -> lgd.legendId == 7 }
            if (errorsLegend == null && passedBalsLegend == null && fieldingLegend == null && hindersFieldingLegend == null && assistsLegend == null) {
                return
            }
            boxScoreList.dataItems.add(BoxScoreNonTableHeader(SportCaster.getInstance().getString(R.string.box_score_fielding_legend)))

            var isFirst = true
            // Appended first whenever present, even though its id is not the lowest in this group.
            passedBalsLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            fieldingLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            hindersFieldingLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            errorsLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            assistsLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
            }
            (boxScoreList.dataItems[boxScoreList.dataItems.size - 1] as BoxScoreLegendModel).lastModel = true
        }

        // Pitching legends follow the same pattern, appended in ascending id order from 17 to 23.
        // The last appended one is marked with lastModel after the chain.
        private fun addPitchingLegend(teamBoxScore: BoxScoreTeam, boxScoreList: BaseballBoxScoreList) {
            if (teamBoxScore.pitchingLegends.isEmpty()) {
                return
            }

            val battersFaced = teamBoxScore.pitchingLegends.firstOrNull { lgd -> lgd.legendId == 17 }
            val battersFacedAtPosition = teamBoxScore.pitchingLegends.firstOrNull { lgd -> lgd.legendId == 18 }
            val hitAgainstLegend = teamBoxScore.pitchingLegends.firstOrNull { lgd -> lgd.legendId == 19 }
            val occasionLegend = teamBoxScore.pitchingLegends.firstOrNull { lgd -> lgd.legendId == 20 }
            val pitchCountLegend = teamBoxScore.pitchingLegends.firstOrNull { lgd -> lgd.legendId == 21 }
            val pitchingResultLegend = teamBoxScore.pitchingLegends.firstOrNull { lgd -> lgd.legendId == 22 }
            val teamsPlayerLegend = teamBoxScore.pitchingLegends.firstOrNull { lgd -> lgd.legendId == 23 }
            // Seven null checks; when none of the ids is present, the pitching title row is not
            // added.
            if (battersFaced == null && battersFacedAtPosition == null && hitAgainstLegend == null && occasionLegend == null
                    && pitchCountLegend == null && pitchingResultLegend == null && teamsPlayerLegend == null) {
                return
            }
            boxScoreList.dataItems.add(BoxScoreNonTableHeader(SportCaster.getInstance().getString(R.string.box_score_pitching_legend)))

            var isFirst = true
            battersFaced?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            battersFacedAtPosition?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            hitAgainstLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            occasionLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            pitchCountLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            pitchingResultLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
                isFirst = false
            }
            teamsPlayerLegend?.let {
                boxScoreList.dataItems.add(it)
                it.firstModel = isFirst
            }

            (boxScoreList.dataItems[boxScoreList.dataItems.size - 1] as BoxScoreLegendModel).lastModel = true
        }

        // Appends the bench table only when models exist: a title row carrying tableId, a column
        // header, then for each player the player row followed by that player's stats row. For
        // example, three players give 2 + 3 × 2 = 8 rows.
        private fun addBenchTable(tableId: Int, benchModels: List<BenchModel>, boxScoreList: BaseballBoxScoreList) {
            if (benchModels.isNotEmpty()) {
                boxScoreList.dataItems.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.bench), tableId))
                boxScoreList.dataItems.add(BenchHeaderModel())

                for (model in benchModels) {
                    boxScoreList.dataItems.add(model)
                    boxScoreList.dataItems.add(model.benchStats)
                }
            }
        }

        // Mirrors addBenchTable for bullpen pitchers. Each player is again followed directly by
        // the stats row it owns.
        private fun addBullpenTable(tableId: Int, bullpenModels: List<BullpenModel>, boxScoreList: BaseballBoxScoreList) {
            if (bullpenModels.isNotEmpty()) {
                boxScoreList.dataItems.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.bullpen), tableId))
                boxScoreList.dataItems.add(BullpenHeaderModel())

                for (model in bullpenModels) {
                    boxScoreList.dataItems.add(model)
                    boxScoreList.dataItems.add(model.bullpenStats)
                }
            }
        }


        // Builds the comparison segment: line score, segment control, an optional block of team
        // comparison rows, then the ad and attribution.
        fun buildTeamSegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener, lineScoreLiveData: LiveData<LineScorePayload>,
                                 boxScorePayload: BoxScorePayload, gameMetaModel: GameTrackerMetaModel, inlineAdModel: InlineAdModel): BaseballBoxScoreList {

            val boxScoreList = BaseballBoxScoreList()

            boxScoreList.dataItems.add(getLineScoreModel(gameMetaModel, lineScoreLiveData))
            boxScoreList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))

            // The block appears when either team has stats, so one side may show values while the
            // other has none to show.
            if (boxScorePayload.awayTeamBoxScore.hasTeamStats() || boxScorePayload.homeTeamBoxScore.hasTeamStats()) {

                val awayTeamLogoUrl = gameMetaModel.awayTeam.teamLogoUrl
                val homeTeamLogoUrl = gameMetaModel.homeTeam.teamLogoUrl
                val leagueDesc = Constants.leagueDescFromId(gameMetaModel.leagueId)
                // The header carries the league description looked up from the game's league id
                // and both logos, away first, matching the away-then-home order of every
                // comparison row.
                boxScoreList.dataItems.add(TeamSegmentHeaderModel(leagueDesc, awayTeamLogoUrl, homeTeamLogoUrl))
                // Fourteen comparison rows follow in fixed order. Doubles, triples, home runs, hit
                // by pitch and caught stealing are flagged as sub-stats; the rest are top-level.
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.AT_BATS, R.string.box_score_team_at_bats, false, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.RUNS, R.string.box_score_team_runs, false, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.HITS, R.string.box_score_team_hits, false, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.DOUBLES, R.string.box_score_team_doubles, true, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.TRIPLES, R.string.box_score_team_triples, true, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.HOME_RUNS, R.string.box_score_team_home_runs, true, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.RBIS, R.string.box_score_team_rbis, false, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.TOTAL_BASES, R.string.box_score_team_total_bases, false, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.WALKS, R.string.box_score_team_walks, false, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.HIT_BY_PITCH, R.string.box_score_team_hit_by_pitch, true, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.STRIKEOUTS, R.string.box_score_team_strikeouts, false, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.RUNNERS_LOB, R.string.box_score_team_runners_lob, false, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.STOLEN_BASES, R.string.box_score_team_stolen_bases, false, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)
                addTeamComparison(BoxScoreTeam.Companion.TeamStat.CAUGHT_STEALING, R.string.box_score_team_caught_stealing, true, boxScorePayload.awayTeamBoxScore, boxScorePayload.homeTeamBoxScore, boxScoreList)

            }

            //ads and attribution
            boxScoreList.dataItems.add(inlineAdModel)
            // The attribution is appended after the ad in every segment, so it is always the final
            // row.
            boxScoreList.dataItems.add(GametrackerAttribution())

            return boxScoreList
        }

        // Builds the away segment: hitters table, batting, base running and fielding legends,
        // pitchers table, pitching legend, then bench and bullpen for some game states, and
        // finally the ad and attribution. Each part is skipped when its data is empty.
        fun buildAwaySegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener, lineScoreLiveData: LiveData<LineScorePayload>,
                                 boxScorePayload: BoxScorePayload, gameMetaModel: GameTrackerMetaModel, inlineAdModel: InlineAdModel): BaseballBoxScoreList {

            val boxScoreList = BaseballBoxScoreList()

            boxScoreList.dataItems.add(getLineScoreModel(gameMetaModel, lineScoreLiveData))
            boxScoreList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))

            // With no hitters, the whole hitters block is skipped, including team totals and
            // lineup results, but the legends below are still tried.
            if (!boxScorePayload.awayTeamBoxScore.hitters.isNullOrEmpty()) {

                boxScoreList.dataItems.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.hitters), TABLE_ID_HITTERS_AWAY))
                boxScoreList.dataItems.add(HittersHeaderModel())

                // Collects the non-empty lineup result strings while the hitter rows are appended,
                // so they can be listed after the team totals row.
                val lineupResults: ArrayList<String> = ArrayList()
                for (model in boxScorePayload.awayTeamBoxScore.hitters) {
                    boxScoreList.dataItems.add(model)
                    boxScoreList.dataItems.add(model.stats)
                    val lineupResult = model.lineupCodeResult
                    // Null and empty results are skipped, so a hitter without one adds no lineup
                    // row and does not shift the first and last flags.
                    if (lineupResult != null && lineupResult.isNotEmpty()) {
                        lineupResults.add(model.lineupCodeResult)
                    }
                }
                // The team totals row uses the same table id as the hitters title row, followed by
                // the team's hitting totals.
                boxScoreList.dataItems.add(TeamHeaderModel(TABLE_ID_HITTERS_AWAY))
                boxScoreList.dataItems.add(boxScorePayload.awayTeamBoxScore.hittersTeamStats)

                // Each result becomes a row flagged as first and/or last. With three results,
                // index 0 is first and index 2 is last; a single result is both first and last.
                lineupResults.forEachIndexed { index, lineupResult ->
                    boxScoreList.dataItems.add(HitterLineupResultModel.build(lineupResult, index == 0, index == (lineupResults.size - 1)))
                }
            }
            // Legends sit between the hitters and pitchers tables; each helper checks its own data
            // and may add nothing.
            addBattingLegend(boxScorePayload.awayTeamBoxScore, boxScoreList)
            addBaseRunningLegend(boxScorePayload.awayTeamBoxScore, boxScoreList)
            addFieldingLegend(boxScorePayload.awayTeamBoxScore, boxScoreList)

            // Pitcher rows come in pairs, the player followed by that pitcher's stats.
            if (!boxScorePayload.awayTeamBoxScore.pitchers.isNullOrEmpty()) {

                boxScoreList.dataItems.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.pitchers), TABLE_ID_PITCHERS_AWAY))
                boxScoreList.dataItems.add(PitchersHeaderModel())
                for (model in boxScorePayload.awayTeamBoxScore.pitchers) {
                    boxScoreList.dataItems.add(model)
                    boxScoreList.dataItems.add(model.stats)
                }

                // A team totals row is added only for two or more pitchers; with one pitcher it
                // would only repeat that pitcher's line.
                if (boxScorePayload.awayTeamBoxScore.pitchers.size > 1) {
                    boxScoreList.dataItems.add(TeamHeaderModel(TABLE_ID_PITCHERS_AWAY))
                    boxScoreList.dataItems.add(boxScorePayload.awayTeamBoxScore.pitchersTeamStats)
                }
            }
            addPitchingLegend(boxScorePayload.awayTeamBoxScore, boxScoreList)

            // When gameStatus equals 2, the bench and bullpen tables are omitted; for any other
            // status they are added if their lists are non-empty.
            if (gameMetaModel.gameStatus != 2) {
                addBenchTable(TABLE_ID_BENCH_AWAY, boxScorePayload.awayTeamBoxScore.bench, boxScoreList)
                addBullpenTable(TABLE_ID_BULLPEN_AWAY, boxScorePayload.awayTeamBoxScore.bullpen, boxScoreList)
            }

            //ads and attribution
            boxScoreList.dataItems.add(inlineAdModel)
            boxScoreList.dataItems.add(GametrackerAttribution())

            return boxScoreList
        }


        // Same sequence as buildAwaySegmentList, but reads homeTeamBoxScore and uses the HOME
        // table ids; a change to one builder usually needs the same change in the other.
        fun buildHomeSegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener, lineScoreLiveData: LiveData<LineScorePayload>,
                                  boxScorePayload: BoxScorePayload, gameMetaModel: GameTrackerMetaModel, inlineAdModel: InlineAdModel): BaseballBoxScoreList {

            val boxScoreList = BaseballBoxScoreList()

            boxScoreList.dataItems.add(getLineScoreModel(gameMetaModel, lineScoreLiveData))
            boxScoreList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))

            // An empty or null home hitters list skips the hitters block and its lineup results.
            if (!boxScorePayload.homeTeamBoxScore.hitters.isNullOrEmpty()) {

                boxScoreList.dataItems.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.hitters), TABLE_ID_HITTERS_HOME))
                boxScoreList.dataItems.add(HittersHeaderModel())

                val lineupResults: ArrayList<String> = ArrayList()
                for (model in boxScorePayload.homeTeamBoxScore.hitters) {
                    boxScoreList.dataItems.add(model)
                    boxScoreList.dataItems.add(model.stats)
                    val lineupResult = model.lineupCodeResult
                    // As in the away list, null or empty lineup results get no row.
                    if (lineupResult != null && lineupResult.isNotEmpty()) {
                        lineupResults.add(model.lineupCodeResult)
                    }
                }
                boxScoreList.dataItems.add(TeamHeaderModel(TABLE_ID_HITTERS_HOME))
                boxScoreList.dataItems.add(boxScorePayload.homeTeamBoxScore.hittersTeamStats)

                // The first and last flags count only the collected results, not all hitters.
                lineupResults.forEachIndexed { index, lineupResult ->
                    boxScoreList.dataItems.add(HitterLineupResultModel.build(lineupResult, index == 0, index == (lineupResults.size - 1)))
                }
            }
            addBattingLegend(boxScorePayload.homeTeamBoxScore, boxScoreList)
            addBaseRunningLegend(boxScorePayload.homeTeamBoxScore, boxScoreList)
            addFieldingLegend(boxScorePayload.homeTeamBoxScore, boxScoreList)

            if (!boxScorePayload.homeTeamBoxScore.pitchers.isNullOrEmpty()) {

                boxScoreList.dataItems.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.pitchers), TABLE_ID_PITCHERS_HOME))
                boxScoreList.dataItems.add(PitchersHeaderModel())
                for (model in boxScorePayload.homeTeamBoxScore.pitchers) {
                    boxScoreList.dataItems.add(model)
                    boxScoreList.dataItems.add(model.stats)
                }

                // Home pitching totals appear only when more than one pitcher is listed.
                if (boxScorePayload.homeTeamBoxScore.pitchers.size > 1) {
                    boxScoreList.dataItems.add(TeamHeaderModel(TABLE_ID_PITCHERS_HOME))
                    boxScoreList.dataItems.add(boxScorePayload.homeTeamBoxScore.pitchersTeamStats)
                }
            }
            addPitchingLegend(boxScorePayload.homeTeamBoxScore, boxScoreList)

            // The same gameStatus check as the away segment decides whether home bench and bullpen
            // are added.
            if (gameMetaModel.gameStatus != 2) {
                addBenchTable(TABLE_ID_BENCH_HOME, boxScorePayload.homeTeamBoxScore.bench, boxScoreList)
                addBullpenTable(TABLE_ID_BULLPEN_HOME, boxScorePayload.homeTeamBoxScore.bullpen, boxScoreList)
            }

            //ads and attribution
            boxScoreList.dataItems.add(inlineAdModel)
            // The ad and attribution close the home list in the same order as the other two
            // segments.
            boxScoreList.dataItems.add(GametrackerAttribution())

            return boxScoreList
        }
    }
}
