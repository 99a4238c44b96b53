/*
 * Builds the ordered row list for a hockey box score screen, with one builder per segment: away
 * players, home players, or a team comparison. Every builder starts with a line score row fed by
 * the given LiveData. It adds the segment control and that segment's rows only when both team box
 * scores are present. It always ends with the inline ad row and then the attribution row. Player
 * segments emit a title and a column header per table, followed by each player's name row and
 * stats row, while the team segment emits paired away/home values.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.model

import androidx.lifecycle.LiveData
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentComparisonModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter
import com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels.LineScorePayload
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import java.util.ArrayList
import kotlin.math.max

/**
 * An instance starts empty; the companion builders fill dataItems in display order.
 */
class HockeyBoxScoreDataList {

    /**
     * Public and mutable, so the order of add calls is the order of rows on screen; the builders
     * only append and never remove.
     */
    val dataItems = ArrayList<HockeyBoxScoreAdapter.IHockeyBoxScoreItem>()

    companion object {

        // Table ids come in away/home pairs so each of the six player tables has a distinct id;
        // buildTables picks the odd (away) or even (home) member by its flag.
        const val TABLE_ID_GOALIES_AWAY = 1
        const val TABLE_ID_GOALIES_HOME = 2
        const val TABLE_ID_FORWARDS_AWAY = 3
        const val TABLE_ID_FORWARDS_HOME = 4
        const val TABLE_ID_DEFENSEMEN_AWAY = 5
        const val TABLE_ID_DEFENSEMEN_HOME = 6

        private fun getSegmentModel(segmentToSelect: String,
                                    gameMetaModel: GameTrackerMetaModel,
                                    segmentSelectionListener: OnSegmentSelectedListener): MaterialSegmentControlModel {
            val segments = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel)
            // indexOf gives -1 when segmentToSelect is not among the tab names, so max(0, …) falls
            // back to the first tab; with tabs [A, B, C], "Z" selects index 0 and "C" selects
            // index 2.
            val segmentSelectionIndex = max(0, segments.indexOf(segmentToSelect))
            return MaterialSegmentControlModel(segmentSelectionListener, segmentSelectionIndex, segments)
        }

        // Away player segment: builds the three player tables from awayTeamBoxScore with away
        // table ids, but only when the home box score is also present; otherwise the list is just
        // the line score, ad and attribution.
        fun buildAwaySegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener,
                                 lineScoreLiveData: LiveData<LineScorePayload>,
                                 boxScorePayload: BoxScorePayload,
                                 gameMetaModel: GameTrackerMetaModel,
                                 inlineAdModel: InlineAdModel): HockeyBoxScoreDataList {

            val dataList = HockeyBoxScoreDataList()
            dataList.dataItems.add(getLineScoreModel(gameMetaModel, lineScoreLiveData))

            if (boxScorePayload.awayTeamBoxScore != null && boxScorePayload.homeTeamBoxScore != null) {
                dataList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
                dataList.dataItems.addAll(buildTables(false, boxScorePayload.awayTeamBoxScore))
            }

            dataList.dataItems.add(inlineAdModel)
            dataList.dataItems.add(GametrackerAttribution())

            return dataList
        }

        // Mirror of buildAwaySegmentList that uses homeTeamBoxScore and the home table ids; the
        // same both-present check gates the tables.
        fun buildHomeSegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener,
                                 lineScoreLiveData: LiveData<LineScorePayload>,
                                 boxScorePayload: BoxScorePayload,
                                 gameMetaModel: GameTrackerMetaModel,
                                 inlineAdModel: InlineAdModel): HockeyBoxScoreDataList {

            val dataList = HockeyBoxScoreDataList()
            dataList.dataItems.add(getLineScoreModel(gameMetaModel, lineScoreLiveData))

            if (boxScorePayload.awayTeamBoxScore != null && boxScorePayload.homeTeamBoxScore != null) {
                dataList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
                dataList.dataItems.addAll(buildTables(true, boxScorePayload.homeTeamBoxScore))
            }

            dataList.dataItems.add(inlineAdModel)
            dataList.dataItems.add(GametrackerAttribution())

            return dataList
        }

        // Team segment: compares the two teams' teamStats side by side instead of listing players.
        fun buildTeamSegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener,
                                 lineScoreLiveData: LiveData<LineScorePayload>,
                                 boxScorePayload: BoxScorePayload,
                                 gameMetaModel: GameTrackerMetaModel,
                                 inlineAdModel: InlineAdModel): HockeyBoxScoreDataList {

            val dataList = HockeyBoxScoreDataList()
            dataList.dataItems.add(getLineScoreModel(gameMetaModel, lineScoreLiveData))

            if (boxScorePayload.awayTeamBoxScore != null && boxScorePayload.homeTeamBoxScore != null) {
                dataList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
                dataList.dataItems.addAll(
                        buildTeamsTable(boxScorePayload.awayTeamBoxScore.teamStats, boxScorePayload.homeTeamBoxScore.teamStats, gameMetaModel))
            }

            dataList.dataItems.add(inlineAdModel)
            dataList.dataItems.add(GametrackerAttribution())

            return dataList
        }

        private fun getLineScoreModel(gameMetaModel: GameTrackerMetaModel,
                                      lineScoreLiveData: LiveData<LineScorePayload>): LineScoreModel {
            // Missing nicknames become empty strings, and logo URLs are passed as they are. The
            // constructor takes the home id before the away id, unlike the nickname and logo
            // order, so keep the arguments aligned with LineScoreModel when editing.
            val awayTeamNickname = gameMetaModel.awayTeam.nickname ?: ""
            val homeTeamNickname = gameMetaModel.homeTeam.nickname ?: ""
            val homeTeamId = gameMetaModel.homeTeam.id
            val awayTeamId = gameMetaModel.awayTeam.id
            return LineScoreModel(gameMetaModel.leagueId,
                    awayTeamNickname, gameMetaModel.awayTeam.teamLogoUrl,
                    homeTeamNickname, gameMetaModel.homeTeam.teamLogoUrl,
                    homeTeamId, awayTeamId,
                    lineScoreLiveData)
        }

        // For goalies, forwards and defensemen in turn, adds a title row tagged with the
        // team-specific table id, a column header row, then two rows per player: the player model
        // followed by its stats model. With 2 goalies, 12 forwards and 6 defensemen that is 3×2 +
        // 20×2 = 46 items. An empty player list still produces its title and header.
        private fun buildTables(home: Boolean, boxScoreTeam: BoxScoreTeam): List<HockeyBoxScoreAdapter.IHockeyBoxScoreItem> {

            val itemList = ArrayList<HockeyBoxScoreAdapter.IHockeyBoxScoreItem>()

            val tableIdGoalies = if (home) TABLE_ID_GOALIES_HOME else TABLE_ID_GOALIES_AWAY
            val goaliesTableTitle = SportCaster.getInstance().getString(R.string.hockey_boxscore_goalies_table)
            itemList.add(TableHeaderModel(goaliesTableTitle, tableIdGoalies))
            // The goalie column header carries no table id, while the skater headers below receive
            // theirs.
            itemList.add(HockeyGoalieStatsHeaderModel())
            for (model in boxScoreTeam.goalies) {
                itemList.add(model)
                itemList.add(model.stats)
            }

            val tableIdForwards = if (home) TABLE_ID_FORWARDS_HOME else TABLE_ID_FORWARDS_AWAY
            val forwardsTableTitle = SportCaster.getInstance().getString(R.string.hockey_boxscore_forwards_table)
            itemList.add(TableHeaderModel(forwardsTableTitle, tableIdForwards))
            itemList.add(HockeySkaterStatsHeaderModel(tableIdForwards))
            for (model in boxScoreTeam.forwards) {
                itemList.add(model)
                itemList.add(model.stats)
            }

            val tableIdDefensemen = if (home) TABLE_ID_DEFENSEMEN_HOME else TABLE_ID_DEFENSEMEN_AWAY
            val defensemenTableTitle = SportCaster.getInstance().getString(R.string.hockey_boxscore_defensemen_table)
            itemList.add(TableHeaderModel(defensemenTableTitle, tableIdDefensemen))
            itemList.add(HockeySkaterStatsHeaderModel(tableIdDefensemen))
            for (model in boxScoreTeam.defensemen) {
                itemList.add(model)
                itemList.add(model.stats)
            }

            return itemList
        }

        private fun buildTeamsTable(away: HockeyTeamStatsModel, home: HockeyTeamStatsModel,
                                    gameMetaModel: GameTrackerMetaModel): List<HockeyBoxScoreAdapter.IHockeyBoxScoreItem> {

            val statsModelList = ArrayList<HockeyBoxScoreAdapter.IHockeyBoxScoreItem>()

            // The header row gets the league description and both logos, away first; every
            // comparison row below likewise passes the away value, then the home value.
            statsModelList.add(TeamSegmentHeaderModel(
                    Constants.leagueDescFromId(gameMetaModel.leagueId),
                    gameMetaModel.awayTeam.teamLogoUrl,
                    gameMetaModel.homeTeam.teamLogoUrl))

            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_shots_on_goal, away.shotsOnGoal, home.shotsOnGoal, false))

            val postSeason = gameMetaModel.isPostSeason
            val regulationPeriods = gameMetaModel.regulationPeriods

            val awayShotsPerPeriod = away.shotsPerPeriod
            val homeShotsPerPeriod = home.shotsPerPeriod

            // Period rows use the decimal string keys "1", "2", and so on. The loop count is the
            // larger map's size, so keys are expected to run consecutively from "1". A period
            // missing for one team shows the empty_data string for that team.
            val maxKey = max(awayShotsPerPeriod.size, homeShotsPerPeriod.size)
            for (i in 1..maxKey) {
                val periodKey = i.toString()
                val awayShot = awayShotsPerPeriod[periodKey] ?: SportCaster.getInstance().getString(R.string.empty_data)
                val homeShot = homeShotsPerPeriod[periodKey] ?: SportCaster.getInstance().getString(R.string.empty_data)
                // Outside the postseason only a single overtime period is shown
                val shouldAdd = postSeason || i <= regulationPeriods + 1
                if (!shouldAdd) {
                    continue
                }
                // Periods up to regulationPeriods are named by ordinal, and later ones are
                // numbered as overtimes from 1; currentOvertime also picks the plural form.
                // Example with regulationPeriods = 3 and five keys: in the regular season, i =
                // 1..3 are periods, i = 4 is overtime 1 and i = 5 is skipped; in the postseason, i
                // = 5 also shows, as overtime 2.
                val periodName =
                        if (i <= regulationPeriods)
                            SportCaster.getInstance().getString(R.string.gametracker_hockey_period, Utils.ordinalValueOf(i))
                        else {
                            val currentOvertime = i - regulationPeriods;
                            SportCaster.getInstance().resources.getQuantityString(R.plurals.overtimes, currentOvertime, Utils.ordinalValueOf(currentOvertime))
                        }

                statsModelList.add(TeamSegmentComparisonModel(periodName, awayShot, homeShot, true))
            }

            // The remaining rows use fixed string resources, and their order here is their order
            // on screen.
            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_penalties, away.penalties, home.penalties, false))

            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_minutes, away.minutes, home.minutes, true))

            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_major, away.major, home.major, true))

            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_minor, away.minor, home.minor, true))

            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_misconducts, away.misconducts, home.misconducts, true))

            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_power_play_goals, away.powerPlayGoals, home.powerPlayGoals, false))

            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_faceoff_wins, away.faceOffWins, home.faceOffWins, false))

            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_blocked_shots, away.blockedShots, home.blockedShots, false))

            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_takeaways, away.takeaways, home.takeaways, false))

            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_giveaways, away.giveaways, home.giveaways, false))

            statsModelList.add(TeamSegmentComparisonModel(
                    R.string.hockey_boxscore_team_stats_hits, away.hits, home.hits, false))

            return statsModelList
        }
    }
}
