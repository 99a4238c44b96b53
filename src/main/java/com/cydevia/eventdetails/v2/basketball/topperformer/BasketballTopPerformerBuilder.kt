/*
 * Turns basketball box-score leaders into the recap items for a top performers section.
 * buildTopPerformers casts the stats to the basketball model and sorts each team's points,
 * rebounds and assists lists so the leader comes first. It then hands each team's leader to the
 * matching category builder. Each builder formats one or two stat lines with getString, colors the
 * label part of each line with the theme's secondary text color, and packs them with the
 * abbreviated name, parsed id, jersey number and image URL into a GameTopPerformer. Items come out
 * in a fixed order: header, points, rebounds, assists.
 */
package com.cydevia.eventdetails.v2.basketball.topperformer

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformer
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

object BasketballTopPerformerBuilder {
    // Utility function to build Basketball Data as Recap Items
    fun buildTopPerformers(
        playerStats: TopPerformerPlayerStatsModel?, awayTeamId: Int?, awayTeamColor: Int, homeTeamId: Int?,
        homeTeamColor: Int, leagueInt: Int, context: Context
    ): List<IRecapItem> {
        // Filled in the same order the section is displayed, so the order of the add calls below
        // is the section's layout.
        val topPerformers = mutableListOf<IRecapItem>()
        // Stats are only built when at least one team id is present; with both ids null the result
        // is an empty list.
        if (awayTeamId != null || homeTeamId != null) {
            // A null stats model, or one of any other type, becomes null here, and the method
            // returns an empty list.
            val basketballTopPerformerStatsModel = (playerStats as? BasketballTopPerformerStatsModel)
            basketballTopPerformerStatsModel?.let { model ->
                if (!model.isStatsEmpty()) {

                    // The header goes in first, ahead of every category pair, once the model
                    // reports non-empty stats.
                    topPerformers.add(SectionHeaderModel(R.string.top_performers))

                    // Sorts by points parsed as Int, highest first. Values that don't parse become
                    // null and sort after all numbers, and ties fall back to last name ascending.
                    // Example: "12", "30", "-" sorts to 30, 12, then "-", and two players on "20"
                    // are ordered by last name.
                    val awayTop = model.awayTeamPointsStats
                        .sortedWith(compareByDescending<BasketballTopPerformerStats> { it.points.toIntOrNull() }
                            .thenBy { it.lastName })

                    val homeTop = model.homeTeamPointsStats
                        .sortedWith(compareByDescending<BasketballTopPerformerStats> { it.points.toIntOrNull() }
                            .thenBy { it.lastName })

                    // A pair is added when either team has a leader. The team with an empty list
                    // passes null to the builder, which returns null, so the pair holds only one
                    // side.
                    if (awayTop.isNotEmpty() || homeTop.isNotEmpty()) {
                        val pointsTopPerformerPairModel = GameTopPerformerPairModel(
                            R.string.basketball_points_top_performers_lbl,
                            leagueInt,
                            buildPointsTopPerformer(
                                awayTop.firstOrNull(),
                                awayTeamColor,
                                leagueInt,
                                context
                            ),
                            buildPointsTopPerformer(
                                homeTop.firstOrNull(),
                                homeTeamColor,
                                leagueInt,
                                context
                            )
                        )
                        // Points pair is added before rebounds and assists, so it sits directly
                        // under the header.
                        topPerformers.add(pointsTopPerformerPairModel)
                    }

                    // Same ordering as the points lists, keyed on total rebounds parsed as Int.
                    val awayTopRebounds = model.awayTeamReboundsStats
                        .sortedWith(compareByDescending<BasketballTopPerformerStats> { it.totalRebounds.toIntOrNull() }
                            .thenBy { it.lastName })
                    val homeTopRebounds = model.homeTeamReboundsStats
                        .sortedWith(compareByDescending<BasketballTopPerformerStats> { it.totalRebounds.toIntOrNull() }
                            .thenBy { it.lastName })
                    // Uses the same either-side rule as points, so a rebounds pair can exist
                    // without a points pair.
                    if (awayTopRebounds.isNotEmpty() || homeTopRebounds.isNotEmpty()) {
                        val reboundsTopPerformerPairModel = GameTopPerformerPairModel(
                            R.string.basketball_boxscore_team_stats_rebounds,
                            leagueInt,
                            buildReboundsTopPerformer(
                                awayTopRebounds.firstOrNull(),
                                awayTeamColor,
                                leagueInt,
                                context
                            ),
                            buildReboundsTopPerformer(
                                homeTopRebounds.firstOrNull(),
                                homeTeamColor,
                                leagueInt,
                                context
                            )
                        )
                        topPerformers.add(reboundsTopPerformerPairModel)
                    }

                    // Same ordering again, keyed on assists parsed as Int.
                    val awayTopAssists = model.awayTeamAssistsStats
                        .sortedWith(compareByDescending<BasketballTopPerformerStats> { it.assists.toIntOrNull() }
                            .thenBy { it.lastName })
                    val homeTopAssists = model.homeTeamAssistsStats
                        .sortedWith(compareByDescending<BasketballTopPerformerStats> { it.assists.toIntOrNull() }
                            .thenBy { it.lastName })
                    if (awayTopAssists.isNotEmpty() || homeTopAssists.isNotEmpty()) {
                        val assistsTopPerformerPairModel = GameTopPerformerPairModel(
                            R.string.basketball_boxscore_team_stats_assists,
                            leagueInt,
                            buildAssistsTopPerformer(
                                awayTopAssists.firstOrNull(),
                                awayTeamColor,
                                leagueInt,
                                context
                            ),
                            buildAssistsTopPerformer(
                                homeTopAssists.firstOrNull(),
                                homeTeamColor,
                                leagueInt,
                                context
                            )
                        )
                        topPerformers.add(assistsTopPerformerPairModel)
                    }
                }
            }
        }
        // Empty when both team ids are null, when the model isn't the basketball type, or when its
        // stats are empty. Otherwise it holds the header plus zero to three category pairs.
        return topPerformers
    }

    // Create a Game Top Performer object for Points category
    fun buildPointsTopPerformer(
        topPerformer: BasketballTopPerformerStats?, teamColor: Int, leagueInt: Int,
        context: Context
    ): GameTopPerformer? {
        // A null leader skips the let block and falls through to return null, which
        // buildTopPerformers passes straight into the pair.
        topPerformer?.let {
            val pointsSuffix = SportCaster.getInstance().getString(R.string.basketball_boxscore_player_stats_column_points)
            val points = it.points
            val formattedPointsText = SportCaster.getInstance().getString(R.string.basketball_top_performers_points_stat_row_1, points, pointsSuffix)
            val formattedPointText = SpannableStringBuilder(formattedPointsText)
            val pointsColor = ArrowheadThemeUtils.getTextColorSecondary(context)
            // The span covers the last pointsSuffix.length characters, so the label is colored
            // when the format puts it at the end. Example: a 6-character text with a 3-character
            // label colors indices 3 to 6, leaving the number in the default color.
            formattedPointText.setSpan(ForegroundColorSpan(pointsColor), formattedPointsText.length - pointsSuffix.length,
                formattedPointsText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Build an abbreviated player name
            val displayName = PlayerUtils.buildAbbreviatedPlayerName(it.initial, it.lastName)
            // Null when the id is null or not a whole number, so the player id handed on is
            // optional.
            val topPerformerPlayerID = it.id?.toIntOrNull()
            val topPerformerFullPlayerName = it.playerFullName
            // The image URL is built from the id's string form, separately from the parsed Int
            // above.
            val playerPhoto = PlayerImageHelper.getPlayerImageUrl(leagueInt, it.id.toString())

            // Points produce a single stat line, so the second line is passed as null.
            return GameTopPerformer(displayName, topPerformerFullPlayerName, topPerformerPlayerID, it.jerseyNumber, formattedPointText,
                null, teamColor, playerPhoto)
        }
        return null
    }

    // Create a Game Top Performer object for Assists category
    fun buildAssistsTopPerformer(
        topPerformer: BasketballTopPerformerStats?, teamColor: Int, leagueInt: Int,
        context: Context
    ): GameTopPerformer? {
        topPerformer?.let {
            // Two labels are loaded: the assists label for the first line and the turnover label
            // for the second.
            val assistsStatSuffix = SportCaster.getInstance().getString(R.string.basketball_assists_top_performers_lbl)
            val assistStatSuffix = SportCaster.getInstance().getString(R.string.basketball_turnover_top_performers_lbl)
            val assists = it.assists
            val formattedStatText = SportCaster.getInstance().getString(R.string.basketball_top_performers_assists_stat_row_content,
                assists, assistsStatSuffix)
            val formattedAssistText = SpannableStringBuilder(formattedStatText)
            val statColor = ArrowheadThemeUtils.getTextColorSecondary(context)
            // Colors from the end of the assists value to the end of the text, so everything after
            // the leading number takes the secondary color when the format starts with the value.
            // Example: value "7" in a 9-character text colors indices 1 to 9.
            formattedAssistText.setSpan(ForegroundColorSpan(statColor), assists.length, formattedStatText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val turnOvers = it.turnOvers
            // Turnovers reuse the assists row format resource, with only the value and label
            // swapped.
            val formattedStat2Text = SportCaster.getInstance().getString(R.string.basketball_top_performers_assists_stat_row_content,
                turnOvers, assistStatSuffix)
            val formattedAssistText2 = SpannableStringBuilder(formattedStat2Text)
            val statColor2 = ArrowheadThemeUtils.getTextColorSecondary(context)
            // Same offset rule as the assists line, measured from the length of the turnover
            // value.
            formattedAssistText2.setSpan(ForegroundColorSpan(statColor2), turnOvers.length, formattedStat2Text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Build an abbreviated player name
            val displayName = PlayerUtils.buildAbbreviatedPlayerName(it.initial, it.lastName)
            val topPerformerPlayerID = it.id?.toIntOrNull()
            val topPerformerFullPlayerName = it.playerFullName
            val playerPhoto = PlayerImageHelper.getPlayerImageUrl(leagueInt, it.id.toString())

            // The assists line goes first and the turnovers line second.
            return GameTopPerformer(displayName, topPerformerFullPlayerName, topPerformerPlayerID, it.jerseyNumber, formattedAssistText,
                formattedAssistText2, teamColor, playerPhoto)
        }
        return null
    }

    // Create a Game Top Performer object for Rebounds category
    fun buildReboundsTopPerformer(
        topPerformer: BasketballTopPerformerStats?, teamColor: Int, leagueInt: Int,
        context: Context
    ): GameTopPerformer? {
        topPerformer?.let { topPerformerReboundsStats ->
            val totalReboundStatSuffix = SportCaster.getInstance().getString(R.string.basketball_total_rebounds_top_performers_lbl)
            val offensiveReboundsStatSuffix = SportCaster.getInstance().getString(R.string.basketball_offensive_rebounds_top_performers_lbl)
            val defensiveReboundsStatSuffix = SportCaster.getInstance().getString(R.string.basketball_defensive_rebounds_top_performers_lbl)

            val totalRebounds = topPerformerReboundsStats.totalRebounds
            // First line holds the total value and its label.
            val formattedStat1Text = SportCaster.getInstance().getString(R.string.basketball_top_performers_rebounds_stat_row1_content,
                totalRebounds, totalReboundStatSuffix)
            val formattedRebounds1Text = SpannableStringBuilder(formattedStat1Text)
            // The span starts right after the total value and ends one past the value length plus
            // the label length. It is set with no span flags. Example: "11" and a 3-character
            // label give indices 2 to 6.
            val formattedStat1Start = topPerformerReboundsStats.totalRebounds.length
            val formattedStat1End = topPerformerReboundsStats.totalRebounds.length + totalReboundStatSuffix.length
            formattedRebounds1Text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                formattedStat1Start, formattedStat1End + 1, 0)

            val offensiveRebounds = topPerformerReboundsStats.offensiveRebounds
            val defensiveRebounds = topPerformerReboundsStats.defensiveRebounds
            // Second line carries the offensive value and label, then the defensive value and
            // label, in one format.
            val formattedStat2Text = SportCaster.getInstance().getString(R.string.basketball_top_performers_rebounds_stat_row2_content,
                offensiveRebounds, offensiveReboundsStatSuffix, defensiveRebounds, defensiveReboundsStatSuffix)
            val formattedRebounds2Text = SpannableStringBuilder(formattedStat2Text)
            // These offsets assume the format places each value before its label with fixed-width
            // gaps. Example: offensive "3", a 3-character offensive label and defensive "8" give a
            // first span of 2 to 7 and a second span from 9 to the end. The second start is
            // derived from the first end, so a longer offensive label shifts both spans.
            val formattedStat2Start = topPerformerReboundsStats.offensiveRebounds.length + 1
            val formattedStat2End = formattedStat2Start + offensiveReboundsStatSuffix.length + 2
            val formattedStat3Start = topPerformerReboundsStats.defensiveRebounds.length + formattedStat2End + 1
            val formattedStat3End = formattedStat2Text.length
            formattedRebounds2Text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                formattedStat2Start, formattedStat2End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            formattedRebounds2Text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                formattedStat3Start, formattedStat3End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Build an abbreviated player name
            val displayName = PlayerUtils.buildAbbreviatedPlayerName(topPerformerReboundsStats.initial, topPerformerReboundsStats.lastName)
            val topPerformerPlayerID = topPerformerReboundsStats.id?.toIntOrNull()
            val topPerformerFullPlayerName = topPerformerReboundsStats.playerFullName
            val playerPhoto = PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformerReboundsStats.id.toString())

            // Total rebounds form the first line and the offensive/defensive split forms the
            // second.
            return GameTopPerformer(displayName, topPerformerFullPlayerName, topPerformerPlayerID, topPerformerReboundsStats.jerseyNumber, formattedRebounds1Text,
                formattedRebounds2Text, teamColor, playerPhoto)
        }
        // Reached only when the leader is null.
        return null
    }
}
