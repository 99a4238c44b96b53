/*
 * Builds the ordered rows of the match stats screen from the box score, plays, game tracker and
 * top performer data. A segment control always comes first. Then, depending on which segment title
 * was selected, come either the player rows (or an empty-state message) or the team stat rows. An
 * inline ad and an attribution row always come last. The team rows form three headed sections, and
 * in each one every stat becomes a TeamStatsItem with display strings, raw values and a winner.
 * Its first and last flags later pick the row layout in MatchStatsAdapter.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.events.EventStatus
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.BoxScoreTeamStatLine
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.ComparisonEnum
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.SoccerShotChartModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.SoccerTopPerformerStatsModel
import com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel.BoxScorePayload
import com.cydevia.eventdetails.v2.soccer.common.teamstats.model.TeamStatsItem
import com.cydevia.eventdetails.v2.soccer.common.ui.model.MatchStatsTeamSegmentModel
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.topperformer.SoccerTopPerformerBuilder
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.PlaysPayload
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

private const val TEAM_PLAYER_SEGMENT_ID: Int = 0

/**
 * Wraps the finished rows; MatchStatsAdapter.setDataList submits items unchanged.
 */
class MatchStatsDataList(val items: List<IMatchStatListItem>) {
    companion object {
        /**
         * Both titles are resolved from app string resources when the companion is first used.
         * build and buildSegmentControl compare the caller's selectedSegment to them by string
         * equality.
         */
        val SEGMENT_PLAYERS: String = SportCaster.getInstance().getString(R.string.players_stats_segment)
        val SEGMENT_TEAM: String = SportCaster.getInstance().getString(R.string.team_stats_segment)

        /**
         * Order of the result: segment control, segment content, inline ad, attribution. A
         * selectedSegment that equals neither title adds no content, so the list is just the
         * control, the ad and the attribution.
         */
        fun build(
            boxScorePayload: BoxScorePayload?,
            selectedSegment: String,
            segmentSelectedListener: OnSegmentSelectedListener,
            gtMetaModel: GameTrackerMetaModel?,
            playsPayload: PlaysPayload?,
            playerStats: SoccerTopPerformerStatsModel?,
            inlineAdModel: InlineAdModel
        ): MatchStatsDataList {
            val data = mutableListOf<IMatchStatListItem>()

            data.add(buildSegmentControl(selectedSegment, segmentSelectedListener))
            if (selectedSegment == SEGMENT_PLAYERS) {
                val playerStatList = buildPlayerStatsItems(playerStats, gtMetaModel)

                // Player rows are shown only if some were built and the debug setting does not
                // force the empty state. Otherwise the empty-state path is taken.
                if (playerStatList.isNotEmpty() && !DebugSettingsRepository.getForcePlayerMatchStatsEmpty()) {
                    data.addAll(playerStatList)
                } else {
                    // This can add nothing at all, for example before kick-off or when gtMetaModel
                    // is null.
                    data.addAll(buildPlayerEmptyStatItem(gtMetaModel))
                }
            } else if (selectedSegment == SEGMENT_TEAM) {
                data.addAll(buildTeamStatsItems(boxScorePayload, gtMetaModel, playsPayload))
            }

            data.add(inlineAdModel)
            data.add(GametrackerAttribution())

            return MatchStatsDataList(data)
        }

        /**
         * Returns the top performer rows, or an empty list when the safeLet block does not run.
         * build treats that empty list as having no player stats.
         */
        private fun buildPlayerStatsItems(
            playerStats: SoccerTopPerformerStatsModel?,
            gtMetaModel: GameTrackerMetaModel?
        ): List<IMatchStatListItem> {
            val data = mutableListOf<IMatchStatListItem>()

            SafeLet.safeLet(playerStats, gtMetaModel) { stats, meta ->
                data.addAll(SoccerTopPerformerBuilder.buildTopPerformers(stats, meta))
            }

            return data
        }

        /**
         * Builds three sections in a fixed order. Offense has a header, the team logos, an
         * optional shot chart, four shot stats, a separator and five more stats. Defense has five
         * stats, and bookings has two card stats. Home values are always passed as the left side
         * and away values as the right side. The penalties row is the only one where the values
         * are swapped across teams.
         */
        private fun buildTeamStatsItems(
            teamStats: BoxScorePayload?,
            gtMetaModel: GameTrackerMetaModel?,
            playsPayload: PlaysPayload?
        ): List<IMatchStatListItem> {

            val data = mutableListOf<IMatchStatListItem>()

            // Missing values show as zero when both teams have match stats, otherwise as a dash.
            val needsStatsPlaceholder = teamStats?.awayTeamBoxScore?.teamStats?.hasMatchStats() == true &&
                    teamStats.homeTeamBoxScore?.teamStats?.hasMatchStats() == true

            // A missing payload, or a team without match stats, gives the dash string; the zero
            // string is used only when both teams have match stats.
            val shortDash = SportCaster.getInstance().getString(
                if (needsStatsPlaceholder) R.string.team_stat_zero
                else R.string.team_stat_dash
            )

            // If either side is null, every stat for that side shows shortDash and has a null
            // value, which makes every comparison EVEN.
            val homeStats = teamStats?.homeTeamBoxScore?.teamStats
            val awayStats = teamStats?.awayTeamBoxScore?.teamStats

            data.add(
                SectionHeaderModel(
                    R.drawable.ic_offense_header,
                    R.string.offense
                )
            )

            // The away logo is passed before the home logo. A missing payload or league id falls
            // back to Constants.SPORT_UNKNOWN.
            data.add(
                MatchStatsTeamSegmentModel(
                    teamStats?.awayTeamBoxScore?.teamLogoUrl,
                    teamStats?.homeTeamBoxScore?.teamLogoUrl,
                    teamStats?.leagueId ?: Constants.SPORT_UNKNOWN
                )
            )

            // The shot chart row is added only if there is meta data and
            // SoccerShotChartModel.build returns a model.
            if(gtMetaModel != null) {
                val chartModel =
                    SoccerShotChartModel.build(gtMetaModel, playsPayload)
                if (chartModel != null) {
                    data.add(chartModel)
                }
            }

            // Each stat keeps two forms: a display string, which falls back to shortDash, and the
            // raw Int used to pick the winner. For example, with home shots of 12 and away shots
            // of 8, the row shows "12" and "8", and since higher wins here the result is
            // LEFT_SIDE_BETTER, the home side. These four vars are reused for every stat below.
            var homeStat = homeStats?.shots?.toString() ?: shortDash
            var awayStat = awayStats?.shots?.toString() ?: shortDash
            var homeValue = homeStats?.shots
            var awayValue = awayStats?.shots
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.total_shots,
                    true
                )
            )

            homeStat = homeStats?.shotsOnGoal?.toString() ?: shortDash
            awayStat = awayStats?.shotsOnGoal?.toString() ?: shortDash
            homeValue = homeStats?.shotsOnGoal
            awayValue = awayStats?.shotsOnGoal
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.shots_on_goal,
                    true
                )
            )

            homeStat = homeStats?.shotsInsideBox?.toString() ?: shortDash
            awayStat = awayStats?.shotsInsideBox?.toString() ?: shortDash
            homeValue = homeStats?.shotsInsideBox
            awayValue = awayStats?.shotsInsideBox
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.inside_box,
                    true
                )
            )

            homeStat = homeStats?.shotsOutsideBox?.toString() ?: shortDash
            awayStat = awayStats?.shotsOutsideBox?.toString() ?: shortDash
            homeValue = homeStats?.shotsOutsideBox
            awayValue = awayStats?.shotsOutsideBox
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.outside_box,
                    true
                )
            )

            // Splits the shot rows from the rest of the offense rows; the adapter draws it with
            // the separator layout.
            data.add(BoxScoreTeamStatLine())

            homeStat = homeStats?.possPercentage?.toString() ?: shortDash
            awayStat = awayStats?.possPercentage?.toString() ?: shortDash
            homeValue = homeStats?.possPercentage
            awayValue = awayStats?.possPercentage
            // addPercentToStat turns a possession of 55 into "55%". A missing value stays as the
            // bare placeholder.
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.ball_possession,
                    true,
                    addPercentToStat = true
                )
            )

            homeStat = homeStats?.assists?.toString() ?: shortDash
            awayStat = awayStats?.assists?.toString() ?: shortDash
            homeValue = homeStats?.assists
            awayValue = awayStats?.assists
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.assists,
                    true
                )
            )

            homeStat = homeStats?.crosses?.toString() ?: shortDash
            awayStat = awayStats?.crosses?.toString() ?: shortDash
            homeValue = homeStats?.crosses
            awayValue = awayStats?.crosses
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.crosses,
                    true
                )
            )

            homeStat = homeStats?.cornerKicks?.toString() ?: shortDash
            awayStat = awayStats?.cornerKicks?.toString() ?: shortDash
            homeValue = homeStats?.cornerKicks
            awayValue = awayStats?.cornerKicks
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.corners,
                    true
                )
            )

            homeStat = homeStats?.offsides?.toString() ?: shortDash
            awayStat = awayStats?.offsides?.toString() ?: shortDash
            homeValue = homeStats?.offsides
            awayValue = awayStats?.offsides
            // Fewer offsides is better. isLast closes the offense section, so the adapter gives
            // this row the last-row layout.
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.offsides,
                    false,
                    isLast = true
                )
            )

            data.add(
                SectionHeaderModel(
                    R.drawable.ic_defense_header,
                    R.string.defense
                )
            )

            homeStat = homeStats?.fouls?.toString() ?: shortDash
            awayStat = awayStats?.fouls?.toString() ?: shortDash
            homeValue = homeStats?.fouls
            awayValue = awayStats?.fouls
            // Fewer fouls is better. isFirst opens the defense section with the first-row layout.
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.fouls,
                    false,
                    isFirst = true
                )
            )

            homeStat = homeStats?.shotsBlocked?.toString() ?: shortDash
            awayStat = awayStats?.shotsBlocked?.toString() ?: shortDash
            homeValue = homeStats?.shotsBlocked
            awayValue = awayStats?.shotsBlocked
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.shots_blocked,
                    true
                )
            )

            // Each side shows the penalties attempted by the opposing team.
            homeStat = awayStats?.penaltyKicksAttempted?.toString() ?: shortDash
            awayStat = homeStats?.penaltyKicksAttempted?.toString() ?: shortDash
            homeValue = awayStats?.penaltyKicksAttempted
            awayValue = homeStats?.penaltyKicksAttempted
            // Fewer is better, and the values are already swapped, so this favours the side that
            // conceded fewer. For example, if away attempted 2 and home attempted 0, then left is
            // 2 and right is 0. Since 0 < 2, the result is RIGHT_SIDE_BETTER, the away side.
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.penalties_conceded,
                    false
                )
            )

            homeStat = homeStats?.tackles?.toString() ?: shortDash
            awayStat = awayStats?.tackles?.toString() ?: shortDash
            homeValue = homeStats?.tackles
            awayValue = awayStats?.tackles
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.tackles,
                    true
                )
            )

            homeStat = homeStats?.saves?.toString() ?: shortDash
            awayStat = awayStats?.saves?.toString() ?: shortDash
            homeValue = homeStats?.saves
            awayValue = awayStats?.saves
            // isLast closes the defense section.
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.saves,
                    true,
                    isLast = true
                )
            )

            data.add(
                SectionHeaderModel(
                    R.drawable.ic_booking_header,
                    R.string.bookings
                )
            )

            homeStat = homeStats?.yellowCards?.toString() ?: shortDash
            awayStat = awayStats?.yellowCards?.toString() ?: shortDash
            homeValue = homeStats?.yellowCards
            awayValue = awayStats?.yellowCards
            // Fewer cards is better in both booking rows. This row opens the bookings section and
            // the red card row closes it.
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.yellow_cards,
                    false,
                    isFirst = true
                )
            )

            homeStat = homeStats?.redCards?.toString() ?: shortDash
            awayStat = awayStats?.redCards?.toString() ?: shortDash
            homeValue = homeStats?.redCards
            awayValue = awayStats?.redCards
            data.add(
                buildTeamStatItem(
                    homeStat,
                    homeValue,
                    awayStat,
                    awayValue,
                    R.string.red_cards,
                    false,
                    isLast = true
                )
            )

            return data
        }

        /**
         * Builds one team stat row. The percent suffix is added only to a non-null value, so a
         * placeholder never becomes "-%". When either value is null, the result is EVEN.
         */
        private fun buildTeamStatItem(
            leftStatString: String,
            leftStatValue: Int?,
            rightStatString: String,
            rightStatValue: Int?,
            labelRes: Int,
            higherStatWins: Boolean,
            isLast: Boolean = false,
            isFirst: Boolean = false,
            addPercentToStat: Boolean = false
        ): TeamStatsItem {

            val leftStatTerminology =
                if (leftStatValue != null && addPercentToStat) "$leftStatString%" else leftStatString
            val rightStatTerminology =
                if (rightStatValue != null && addPercentToStat) "$rightStatString%" else rightStatString

            // With higherStatWins true, the first two branches catch every unequal pair, so the
            // lower-wins branches are reached only for equal values, which give EVEN. With
            // higherStatWins false, the lower value wins. For example, with fouls of 10 on the
            // left and 14 on the right, 10 < 14, so the result is LEFT_SIDE_BETTER.
            val comparisonEnum = if (leftStatValue != null && rightStatValue != null) {
                if (leftStatValue > rightStatValue && higherStatWins) ComparisonEnum.LEFT_SIDE_BETTER
                else if (rightStatValue > leftStatValue && higherStatWins) ComparisonEnum.RIGHT_SIDE_BETTER
                else if (leftStatValue < rightStatValue) ComparisonEnum.LEFT_SIDE_BETTER
                else if (rightStatValue < leftStatValue) ComparisonEnum.RIGHT_SIDE_BETTER
                else ComparisonEnum.EVEN
            } else ComparisonEnum.EVEN

            // In the adapter, isLastStatInComponent is checked before isFirstStatInComponent, so a
            // row with both set uses the last-row layout.
            return TeamStatsItem(
                leftSideStat = leftStatTerminology,
                leftSideValue = leftStatValue,
                statLabelRes = labelRes,
                rightSideStat = rightStatTerminology,
                rightSideValue = rightStatValue,
                statComparisonEnum = comparisonEnum,
                isFirstStatInComponent = isFirst,
                isLastStatInComponent = isLast
            )
        }

        /**
         * Returns at most one message row. One message is for a match that has started but not
         * finished, and another is for a finished match. Any other status, or a null gtMetaModel,
         * returns an empty list. Both use the EMPTY_DATA type, and the adapter binds its
         * emptyMessageAction to the holder.
         */
        private fun buildPlayerEmptyStatItem(
            gtMetaModel: GameTrackerMetaModel?
        ): List<IMatchStatListItem> {
            val data = mutableListOf<IMatchStatListItem>()
            if (gtMetaModel != null) {
                val status = gtMetaModel.gameStatus
                if (EventStatus.hasStartedButNotFinished(status)) {
                    data.add(
                        CommonInlineMessageModel(
                            title = SportCaster.getInstance()
                                .getString(R.string.match_stats_progress_empty_message_title),
                            description = SportCaster.getInstance()
                                .getString(R.string.match_stats_progress_empty_message_description),
                            primaryActionLabel = SportCaster.getInstance()
                                .getString(R.string.match_stats_progress_empty_message_action),
                            inlineMessageType = InlineMessageType.EMPTY_DATA
                        )
                    )
                } else if (EventStatus.hasFinished(status)) {
                    data.add(
                        CommonInlineMessageModel(
                            title = SportCaster.getInstance()
                                .getString(R.string.match_stats_ended_empty_message_title),
                            description = SportCaster.getInstance()
                                .getString(R.string.match_stats_ended_empty_message_description),
                            primaryActionLabel = SportCaster.getInstance()
                                .getString(R.string.match_stats_ended_empty_message_action),
                            inlineMessageType = InlineMessageType.EMPTY_DATA
                        )
                    )
                }
            }
            return data
        }

        /**
         * The titles are in the order team then players, so the team segment is index 0 and the
         * players segment is index 1. A selectedSegment matching neither title gives -1. With two
         * titles, the adapter uses the two-segment view type.
         */
        private fun buildSegmentControl(
            selectedSegment: String,
            segmentSelectedListener: OnSegmentSelectedListener
        ): MaterialSegmentControlModel {
            val titles: ArrayList<String> = arrayListOf(SEGMENT_TEAM, SEGMENT_PLAYERS)
            val selectedIndex = titles.indexOf(selectedSegment)
            return MaterialSegmentControlModel(
                segmentSelectedListener,
                selectedIndex,
                titles,
                0,
            )
        }
    }
}
