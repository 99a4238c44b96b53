/*
 * Turns one season of a player's profile statistics into the flat, ordered list of rows that a
 * stats recycler adapter shows, and picks the layout by league. buildStatsList is the only public
 * entry point: it sends soccer leagues to the soccer builder first, then switches on the league
 * constant to one private builder per sport and level. Each builder creates a fresh list and fills
 * it through add helpers, which keep no state and write into the list they are handed, so the
 * order of calls is the order on screen. A section appears only when its stats object is non-null,
 * and several nullable values fall back to the empty_data string. Football, basketball and
 * baseball sections open with a StatsSectionHeader; hockey and soccer rows have no header.
 */
package com.cydevia.playerprofile.stats.adapter

import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.cydevia.common.utils.NumberUtils
import com.cydevia.data.Constants
import com.cydevia.playerprofile.bio.ui.PlayerBioHelper
import com.cydevia.playerprofile.stats.model.PlayerProfileStatUiModel
import com.cydevia.playerprofile.stats.model.PlayerProfileStats.PlayerProfileStatSeason
import com.cydevia.playerprofile.stats.model.StatsSectionHeader
import com.cydevia.playerprofile.stats.model.baseball.BaseballHittingStats
import com.cydevia.playerprofile.stats.model.baseball.BaseballPitchingStats
import com.cydevia.playerprofile.stats.model.basketball.BasketballSeasonAverages
import com.cydevia.playerprofile.stats.model.basketball.BasketballSeasonTotals
import com.cydevia.playerprofile.stats.model.hockey.HockeyGoalieStats
import com.cydevia.playerprofile.stats.model.hockey.HockeySkaterStats
import com.cydevia.playerprofile.stats.model.soccer.SoccerFieldPlayerStats
import com.cydevia.playerprofile.stats.model.soccer.SoccerGoalieStats
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Has no fields, so the result depends only on the arguments, and every list it returns is newly
 * allocated on each call.
 */
object PlayerStatsBuilder {

    /**
     * Builds up to nine football sections in a fixed order: passing, rushing, receiving, defense,
     * interceptions, kicking, punting, kickoff returns, punt returns. A section is added only when
     * its stats object is non-null. A null seasonData or null footballPlayerStats gives an empty
     * list, not null.
     */
    private fun buildProFootballStats(seasonData: PlayerProfileStatSeason?): ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem> {
        // One new list per call. The shared helpers below append into this same instance, which is
        // why it is passed to them instead of being returned from them.
        val items = ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>()
        // The header comes first, then one row per stat. Each row repeats R.string.passing as its
        // section id so it matches the header above it. The pro layout has nine passing rows; the
        // college builder shows six.
        seasonData?.footballPlayerStats?.footballPassingStats?.let { passingStats ->
            items.add(StatsSectionHeader(R.string.passing))
            // Completions and attempts share a single row whose value is the one combined field
            // from the model.
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_completionsattempts, passingStats.completionsAndAttempts))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_yards, passingStats.yards))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_longestcompletion, passingStats.longestCompletion))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_touchdowns, passingStats.touchdowns))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_interceptions, passingStats.interceptions))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_sacks, passingStats.sacks))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_yardsperattempt, passingStats.yardsPerAttempt))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_yardspergame, passingStats.yardsPerGame))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_qbrating, passingStats.quarterbackRating))
        }

        // Rushing does not depend on passing. A player with only rushing stats gets this section
        // with no passing section before it.
        seasonData?.footballPlayerStats?.footballRushingStats?.let { rushingStats ->
            items.add(StatsSectionHeader(R.string.rushing))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_attempts, rushingStats.attempts))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_yards, rushingStats.yards))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_average, rushingStats.average))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_longestrun, rushingStats.longestRun))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_touchdowns, rushingStats.touchdowns))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_fumbleswithlost, rushingStats.fumbles))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_firstdowns, rushingStats.firstDowns))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_yardspergame, rushingStats.yardsPerGame))
        }

        // The pro receiving section includes targets, fumbles-and-lost and first downs, three rows
        // that the college layout leaves out.
        seasonData?.footballPlayerStats?.footballReceivingStats?.let { receivingStats ->
            items.add(StatsSectionHeader(R.string.receiving))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_targets, receivingStats.targets))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_receptions, receivingStats.receptions))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_yards, receivingStats.yards))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_average, receivingStats.average))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_longestreception, receivingStats.longestReception))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_touchdowns, receivingStats.touchdowns))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_fumbleswithlost, receivingStats.fumblesAndLost))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_firstdowns, receivingStats.firstDowns))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_yardspergame, receivingStats.yardsPerGame))
        }

        // Pro defense is shown whenever the object exists, while the college builder also checks
        // tacklesStatAvailable. These rows show tacklesForLoss, sacksAndYards, forcedFumbles,
        // passesDefensed and safeties, none of which college shows.
        seasonData?.footballPlayerStats?.footballDefenseStats?.let { defensiveStats ->
            items.add(StatsSectionHeader(R.string.defense))
            items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_tackles, defensiveStats.tacklesTotal))
            items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_solo, defensiveStats.soloTackles))
            items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_assisted, defensiveStats.assistedTackles))
            items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_tacklesforloss, defensiveStats.tacklesForLoss))
            items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_sackswithyards, defensiveStats.sacksAndYards))
            items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_forcedfumbles, defensiveStats.forcedFumbles))
            items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_passesdefensed, defensiveStats.passesDefensed))
            items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_safeties, defensiveStats.safeties))
        }

        // Interceptions come after defense and before kicking. The helper appends nothing when
        // interception stats are null, so the sections that are present keep their relative order.
        addCommonFootballInterceptionStats(seasonData, items)

        // Kicking uses the same nine rows for pro and college, so both builders call one shared
        // helper at the same point in the order.
        addCommonFootballKickingStats(seasonData, items)

        // Punting stays inline here because the pro layout shows eight rows, including touchbacks,
        // inside 20 and 10, returns and blocked, while the college layout shows only three.
        seasonData?.footballPlayerStats?.footballPuntingStats?.let { punting ->
            items.add(StatsSectionHeader(R.string.punting))
            items.add(PlayerProfileStatUiModel(R.string.punting, R.string.player_profile_stats_punts, punting.punts))
            items.add(PlayerProfileStatUiModel(R.string.punting, R.string.player_profile_stats_average, punting.average))
            items.add(PlayerProfileStatUiModel(R.string.punting, R.string.player_profile_stats_touchbacks, punting.touchbacks))
            items.add(PlayerProfileStatUiModel(R.string.punting, R.string.player_profile_stats_inside20, punting.inside20))
            items.add(PlayerProfileStatUiModel(R.string.punting, R.string.player_profile_stats_inside10, punting.inside10))
            items.add(PlayerProfileStatUiModel(R.string.punting, R.string.player_profile_stats_longestpunt, punting.longestPunt))
            items.add(PlayerProfileStatUiModel(R.string.punting, R.string.player_profile_stats_returnswithyards, punting.returnsAndYards))
            items.add(PlayerProfileStatUiModel(R.string.punting, R.string.player_profile_stats_blocked, punting.blocked))
        }

        // Kickoff returns, then punt returns, close the list. Swapping these two calls swaps the
        // two sections on screen.
        addCommonFootballKickoffReturnStats(seasonData, items)

        addCommonFootballPuntReturnStats(seasonData, items)

        // Example: a season with only rushing and kick-return data gives 1 header plus 8 rushing
        // rows, then 1 header plus 5 kickoff-return rows, 15 items in all.
        return items
    }

    /**
     * Uses the same section order as the pro builder, with fewer rows per section and an extra
     * availability check on defense. A null season or null footballPlayerStats gives an empty
     * list.
     */
    private fun buildCollegeFootballStats(seasonData: PlayerProfileStatSeason?): ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem> {
        val items = ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>()
        // College passing has six rows. It leaves out longest completion, sacks and quarterback
        // rating.
        seasonData?.footballPlayerStats?.footballPassingStats?.let { passingStats ->
            items.add(StatsSectionHeader(R.string.passing))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_completionsattempts, passingStats.completionsAndAttempts))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_yards, passingStats.yards))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_touchdowns, passingStats.touchdowns))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_interceptions, passingStats.interceptions))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_yardsperattempt, passingStats.yardsPerAttempt))
            items.add(PlayerProfileStatUiModel(R.string.passing, R.string.player_profile_stats_yardspergame, passingStats.yardsPerGame))
        }

        // Six rushing rows. Fumbles and first downs, which the pro layout shows, are left out.
        seasonData?.footballPlayerStats?.footballRushingStats?.let { rushingStats ->
            items.add(StatsSectionHeader(R.string.rushing))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_attempts, rushingStats.attempts))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_yards, rushingStats.yards))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_average, rushingStats.average))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_longestrun, rushingStats.longestRun))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_touchdowns, rushingStats.touchdowns))
            items.add(PlayerProfileStatUiModel(R.string.rushing, R.string.player_profile_stats_yardspergame, rushingStats.yardsPerGame))
        }

        // Six receiving rows, starting at receptions because targets are not shown in this layout.
        seasonData?.footballPlayerStats?.footballReceivingStats?.let { receivingStats ->
            items.add(StatsSectionHeader(R.string.receiving))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_receptions, receivingStats.receptions))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_yards, receivingStats.yards))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_average, receivingStats.average))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_longestreception, receivingStats.longestReception))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_touchdowns, receivingStats.touchdowns))
            items.add(PlayerProfileStatUiModel(R.string.receiving, R.string.player_profile_stats_yardspergame, receivingStats.yardsPerGame))
        }

        // A non-null defense object is not enough here. The whole section, header included, is
        // skipped when tacklesStatAvailable is false, so no Defense header is drawn without rows
        // beneath it.
        seasonData?.footballPlayerStats?.footballDefenseStats?.let { defensiveStats ->
            if (defensiveStats.tacklesStatAvailable) {
                items.add(StatsSectionHeader(R.string.defense))
                items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_tackles, defensiveStats.tacklesTotal))
                items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_solo, defensiveStats.soloTackles))
                items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_assisted, defensiveStats.assistedTackles))
                // College defense reads the plain sacks field, while pro defense shows
                // sacksAndYards under a different label.
                items.add(PlayerProfileStatUiModel(R.string.defense, R.string.player_profile_stats_sacks, defensiveStats.sacks))
            }
        }

        // The shared helpers keep interceptions and kicking identical between pro and college, at
        // the same position between defense and punting.
        addCommonFootballInterceptionStats(seasonData, items)

        addCommonFootballKickingStats(seasonData, items)

        // Only three punting rows: punts, average and longest punt.
        seasonData?.footballPlayerStats?.footballPuntingStats?.let { punting ->
            items.add(StatsSectionHeader(R.string.punting))
            items.add(PlayerProfileStatUiModel(R.string.punting, R.string.player_profile_stats_punts, punting.punts))
            items.add(PlayerProfileStatUiModel(R.string.punting, R.string.player_profile_stats_average, punting.average))
            items.add(PlayerProfileStatUiModel(R.string.punting, R.string.player_profile_stats_longestpunt, punting.longestPunt))
        }

        addCommonFootballKickoffReturnStats(seasonData, items)

        addCommonFootballPuntReturnStats(seasonData, items)

        // Example: defense stats present with tacklesStatAvailable false and no other stats gives
        // an empty list.
        return items
    }

    /**
     * Appends an interception section (header plus four rows) to items when the season has
     * interception stats, and otherwise leaves items unchanged. It takes the nullable season so
     * both football builders can call it without checking for null first.
     */
    private fun addCommonFootballInterceptionStats(
        stats: PlayerProfileStatSeason?,
        items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>
    ) {
        stats?.footballPlayerStats?.footballInterceptionStats?.let { interception ->
            items.add(StatsSectionHeader(R.string.interceptions))
            // The row label is the generic count string, and the section header supplies the stat
            // name above it.
            items.add(PlayerProfileStatUiModel(R.string.interceptions, R.string.player_profile_stats_count, interception.interceptions))
            items.add(PlayerProfileStatUiModel(R.string.interceptions, R.string.player_profile_stats_yards, interception.yards))
            items.add(PlayerProfileStatUiModel(R.string.interceptions, R.string.player_profile_stats_touchdowns, interception.touchdowns))
            items.add(PlayerProfileStatUiModel(R.string.interceptions, R.string.player_profile_stats_longestreturn, interception.longestReturn))
        }
    }

    /**
     * Appends a kicking section of header plus nine rows, or nothing when kicking stats are null.
     * Field goals come first as a total, then five distance bands from 10-19 to 50+, each with its
     * own value field, followed by longest field goal, extra points and points scored.
     */
    private fun addCommonFootballKickingStats(
        stats: PlayerProfileStatSeason?,
        items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>
    ) {
        stats?.footballPlayerStats?.footballKickingStats?.let { kicking ->
            items.add(StatsSectionHeader(R.string.kicking))
            items.add(PlayerProfileStatUiModel(R.string.kicking, R.string.player_profile_stats_fieldgoals, kicking.fieldGoals))
            items.add(PlayerProfileStatUiModel(R.string.kicking, R.string.player_profile_stats_10to19, kicking.fieldGoals10to19))
            items.add(PlayerProfileStatUiModel(R.string.kicking, R.string.player_profile_stats_20to29, kicking.fieldGoals20to29))
            items.add(PlayerProfileStatUiModel(R.string.kicking, R.string.player_profile_stats_30to39, kicking.fieldGoals30to39))
            items.add(PlayerProfileStatUiModel(R.string.kicking, R.string.player_profile_stats_40to49, kicking.fieldGoals40to49))
            items.add(PlayerProfileStatUiModel(R.string.kicking, R.string.player_profile_stats_50plus, kicking.fieldGoals50plus))
            items.add(PlayerProfileStatUiModel(R.string.kicking, R.string.player_profile_stats_longestfieldgoal, kicking.longestFieldGoal))
            items.add(PlayerProfileStatUiModel(R.string.kicking, R.string.player_profile_stats_extrapoints, kicking.extraPoints))
            items.add(PlayerProfileStatUiModel(R.string.kicking, R.string.player_profile_stats_pointsscored, kicking.pointsScored))
        }
    }

    /**
     * Appends a kickoff-return section with a header and five rows, or nothing when
     * footballKickReturnStats is null.
     */
    private fun addCommonFootballKickoffReturnStats(
        stats: PlayerProfileStatSeason?,
        items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>
    ) {
        stats?.footballPlayerStats?.footballKickReturnStats?.let { kickReturn ->
            items.add(StatsSectionHeader(R.string.kickoff_returns))
            items.add(PlayerProfileStatUiModel(R.string.kickoff_returns, R.string.player_profile_stats_returns, kickReturn.returns))
            items.add(PlayerProfileStatUiModel(R.string.kickoff_returns, R.string.player_profile_stats_yards, kickReturn.yards))
            items.add(PlayerProfileStatUiModel(R.string.kickoff_returns, R.string.player_profile_stats_average, kickReturn.average))
            items.add(PlayerProfileStatUiModel(R.string.kickoff_returns, R.string.player_profile_stats_longestreturn, kickReturn.longestReturn))
            items.add(PlayerProfileStatUiModel(R.string.kickoff_returns, R.string.player_profile_stats_touchdowns, kickReturn.touchdowns))
        }
    }

    /**
     * Appends a punt-return section. Its row labels are the same as in the kickoff-return helper,
     * and only the section resource, punting_returns, differs, so each row's first argument is
     * what tells the two sections apart.
     */
    private fun addCommonFootballPuntReturnStats(
        stats: PlayerProfileStatSeason?,
        items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>
    ) {
        stats?.footballPlayerStats?.footballPuntReturnStats?.let { puntReturn ->
            items.add(StatsSectionHeader(R.string.punting_returns))
            items.add(PlayerProfileStatUiModel(R.string.punting_returns, R.string.player_profile_stats_returns, puntReturn.returns))
            items.add(PlayerProfileStatUiModel(R.string.punting_returns, R.string.player_profile_stats_yards, puntReturn.yards))
            items.add(PlayerProfileStatUiModel(R.string.punting_returns, R.string.player_profile_stats_average, puntReturn.average))
            items.add(PlayerProfileStatUiModel(R.string.punting_returns, R.string.player_profile_stats_longestreturn, puntReturn.longestReturn))
            items.add(PlayerProfileStatUiModel(R.string.punting_returns, R.string.player_profile_stats_touchdowns, puntReturn.touchdowns))
        }
    }

    /**
     * Shows season averages, then season totals. Each block is skipped on its own when null, so a
     * season with totals only starts with the season-totals header. A null season gives an empty
     * list.
     */
    private fun buildProBasketballStats(stats: PlayerProfileStatSeason?): ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem> {
        val items = ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>()

        stats?.basketballPlayerStats?.seasonAverages?.let { averages ->
            addCommonBasketballSeasonAverageItems(averages, items)
        }

        // The totals helper adds the header and sixteen rows. The two rows below are appended
        // afterwards, so they appear at the end of that same totals section.
        stats?.basketballPlayerStats?.seasonTotals?.let { totals ->
            addCommonBasketballSeasonTotalItems(totals, items, SportCaster.getInstance().getString(R.string.player_profile_stats_season_averages))

            // Add the common extra total stats
            items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_triple_doubles, totals.tripleDoubles))
            // Triple-doubles and double-doubles appear only in the pro layout. The college builder
            // puts season-high rebounds and assists in this position instead.
            items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_double_doubles, totals.doubleDoubles))
        }

        // Example: both blocks present gives 1 plus 8 average items and 1 plus 16 plus 2 total
        // items, 28 items in all.
        return items
    }

    /**
     * Picks conference or full-season data by seasonType, then lays it out like the pro builder
     * but ends the totals with season-high rebounds and assists. seasonType is compared with a
     * string resolved through SportCaster, so the caller has to pass that same resolved text to
     * get conference data; any other text takes the overall branch.
     */
    private fun buildCollegeBasketballStats(
        stats: PlayerProfileStatSeason?,
        seasonType: String
    ): ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem> {
        val items = ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>()

        // equals with true ignores case, so a seasonType that differs only in letter case still
        // selects the conference data.
        if (seasonType.equals(SportCaster.getInstance().getString(R.string.player_profile_stats_conference), true)) {
            // Conference averages go through the same helper, so they also sit under the
            // season-averages header and not under a conference header.
            stats?.basketballPlayerStats?.conferenceAverages?.let { conferenceAverages ->
                addCommonBasketballSeasonAverageItems(conferenceAverages, items)
            }

            // Conference totals likewise appear under the season-totals header that the helper
            // builds.
            stats?.basketballPlayerStats?.conferenceTotals?.let { conferenceTotals ->
                addCommonBasketballSeasonTotalItems(conferenceTotals, items, SportCaster.getInstance().getString(R.string.player_profile_stats_conference))

                // These two rows use the conference string as their section id, while the helper's
                // rows above them use the season-totals id.
                items.add(
                    PlayerProfileStatUiModel(
                        R.string.player_profile_stats_conference,
                        R.string.player_profile_stats_season_high_rebounds,
                        conferenceTotals.seasonHighRebounds
                    )
                )
                items.add(
                    PlayerProfileStatUiModel(
                        R.string.player_profile_stats_conference,
                        R.string.player_profile_stats_season_high_assists,
                        conferenceTotals.seasonHighAssists
                    )
                )
            }
        } else {
            // Any seasonType other than the conference string, in any letter case, takes this
            // branch and reads the full-season averages and totals.
            stats?.basketballPlayerStats?.seasonAverages?.let { averages ->
                addCommonBasketballSeasonAverageItems(averages, items)
            }

            stats?.basketballPlayerStats?.seasonTotals?.let { totals ->
                addCommonBasketballSeasonTotalItems(totals, items, SportCaster.getInstance().getString(R.string.player_profile_stats_overall))

                // Here the two extra rows use the overall string as their section id.
                items.add(
                    PlayerProfileStatUiModel(
                        R.string.player_profile_stats_overall,
                        R.string.player_profile_stats_season_high_rebounds,
                        totals.seasonHighRebounds
                    )
                )
                items.add(
                    PlayerProfileStatUiModel(
                        R.string.player_profile_stats_overall,
                        R.string.player_profile_stats_season_high_assists,
                        totals.seasonHighAssists
                    )
                )
            }
        }

        // Returns an empty list when the chosen branch has neither averages nor totals. There is
        // no fallback from conference data to overall data.
        return items
    }

    /**
     * Appends the season-averages header and eight rows in a fixed order: points, minutes,
     * rebounds, assists, steals, blocks, turnovers, personal fouls. The argument is non-null, so
     * callers unwrap it first, and each call adds exactly nine items.
     */
    private fun addCommonBasketballSeasonAverageItems(
        stats: BasketballSeasonAverages,
        items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>
    ) {
        items.add(StatsSectionHeader(R.string.player_profile_stats_season_averages))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_averages, R.string.player_profile_stats_points, stats.points))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_averages, R.string.player_profile_stats_minutes, stats.minutes))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_averages, R.string.player_profile_stats_rebounds, stats.rebounds))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_averages, R.string.player_profile_stats_assists, stats.assists))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_averages, R.string.player_profile_stats_steals, stats.steals))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_averages, R.string.player_profile_stats_blocks, stats.blocks))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_averages, R.string.player_profile_stats_turnovers, stats.turnovers))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_averages, R.string.player_profile_stats_personal_fouls, stats.personalFouls))
    }

    /**
     * Appends the season-totals header and sixteen rows ending with season-high points. Callers
     * append their sport-specific rows straight after it, so those rows follow on at the end of
     * the totals section.
     */
    private fun addCommonBasketballSeasonTotalItems(
        basketballSeasonTotals: BasketballSeasonTotals,
        items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>,
        headerText: String
    ) {
        items.add(StatsSectionHeader(R.string.player_profile_stats_season_totals))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_games_played, basketballSeasonTotals.gamesPlayed))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_games_started, basketballSeasonTotals.gamesStarted))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_minutes_played, basketballSeasonTotals.minutesPlayed))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_points, basketballSeasonTotals.points))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_field_goals, basketballSeasonTotals.fieldGoals))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_free_throws, basketballSeasonTotals.freeThrows))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_three_pointers, basketballSeasonTotals.threePointers))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_rebounds, basketballSeasonTotals.rebounds))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_offensive_rebounds, basketballSeasonTotals.offensiveRebounds))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_defensive_rebounds, basketballSeasonTotals.defensiveRebounds))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_assists, basketballSeasonTotals.assists))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_steals, basketballSeasonTotals.steals))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_blocks, basketballSeasonTotals.blocks))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_turnovers, basketballSeasonTotals.turnovers))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_personal_fouls, basketballSeasonTotals.personalFouls))
        // Season-high points is the last row here. The college builders add season-high rebounds
        // and assists right after it.
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_season_totals, R.string.player_profile_stats_season_high_points, basketballSeasonTotals.seasonHighPoints))
    }

    /**
     * Shows either goalie stats or skater stats, never both. Neither block adds a section header;
     * instead each row carries goalies or skaters as its section id. A null season gives an empty
     * list.
     */
    private fun buildProHockeyStats(seasonData: PlayerProfileStatSeason?): ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem> {
        val items = ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>()

        // Show goalie stats if it exists
        seasonData?.hockeyGoalieStats?.let { goalieStats ->
            addHockeyGoalieItems(goalieStats, items)
            // Because let is inline, this return exits buildProHockeyStats itself. Without it, a
            // player with both objects would get skater rows appended after the goalie rows.
            return items
        }

        // No goalie stats - show skater stats if it exists
        seasonData?.hockeySkaterStats?.let { skaterStats ->
            addHockeySkaterItems(skaterStats, items)
        }

        // Reached only when there are no goalie stats. The list is empty if the skater stats are
        // null as well.
        return items
    }

    /**
     * Appends twelve goalie rows with no header.
     */
    private fun addHockeyGoalieItems(hockeyGoalieStats: HockeyGoalieStats, items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>) {
        // Resolved once and reused as the fallback for the two nullable values below. Other fields
        // are passed through as the model gives them.
        val noData = SportCaster.getInstance().getString(R.string.empty_data)
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_games_played, hockeyGoalieStats.gamesPlayed))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_games_started, hockeyGoalieStats.gamesStarted))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_record, hockeyGoalieStats.record))
        // Goals-against average and save percentage fall back to the empty-data text when null, so
        // the row is still shown and not dropped.
        items.add(PlayerProfileStatUiModel(
            R.string.player_profile_stats_goalies,
            R.string.player_profile_stats_goals_against_average,
            hockeyGoalieStats.goalsAgainstAverage ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_shutouts, hockeyGoalieStats.shutouts))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies,
            R.string.player_profile_stats_save_percentage,
            hockeyGoalieStats.savePercentage ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_time_on_ice, hockeyGoalieStats.timeOnIce))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_shots_against, hockeyGoalieStats.shotsAgainst))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_goals_against, hockeyGoalieStats.goalsAgainst))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_power_play_goals_against, hockeyGoalieStats.powerPlayGoalsAgainst))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_short_handed_goals_against, hockeyGoalieStats.shortHandedGoalsAgainst))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_shootouts, hockeyGoalieStats.shootouts))
    }

    /**
     * Appends twenty skater rows with no header. Goals, assists and points fall back to the
     * empty-data text when null; the other fields are passed as given.
     */
    private fun addHockeySkaterItems(hockeySkaterStats: HockeySkaterStats, items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>) {
        val noData = SportCaster.getInstance().getString(R.string.empty_data)
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_games_played, hockeySkaterStats.gamesPlayed))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_goals, hockeySkaterStats.goals ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_assists, hockeySkaterStats.assists ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_points, hockeySkaterStats.points ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_plus_minus, hockeySkaterStats.plusMinus))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_penalty_minutes, hockeySkaterStats.penaltyMinutes))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_time_on_ice, hockeySkaterStats.timeOnIce))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_faceoff_percentage, hockeySkaterStats.faceoffsWonPercentage))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_penalties, hockeySkaterStats.penalties))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_major, hockeySkaterStats.majorPenalties))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_minor, hockeySkaterStats.minorPenalties))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_shifts, hockeySkaterStats.shifts))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_shots_on_goal, hockeySkaterStats.shotsOnGoal))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_power_play_goals, hockeySkaterStats.powerPlayGoals))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_short_handed_goals, hockeySkaterStats.shortHandedGoals))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_game_winning_goals, hockeySkaterStats.gameWinningGoals))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_overtime_goals, hockeySkaterStats.overtimeGoals))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_shootouts, hockeySkaterStats.shootouts))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_power_play_assists, hockeySkaterStats.powerPlayAssists))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_skaters, R.string.player_profile_stats_short_handed_assists, hockeySkaterStats.shortHandedAssists))
    }

    /**
     * Follows the same rule as the hockey builder: goalie stats win and return at once, and
     * field-player stats are used only when no goalie stats exist.
     */
    private fun buildSoccerStats(seasonData: PlayerProfileStatSeason?): ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem> {
        val items = ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>()

        // Show goalie stats if it exists
        seasonData?.soccerGoalieStats?.let { goalieStats ->
            addSoccerGoalieStats(goalieStats, items)
            // A non-local return from the let block, as in the hockey builder. It keeps
            // field-player rows out of a goalie's list.
            return items
        }

        // No goalie stats - show field player stats if it exists
        seasonData?.soccerPlayerStats?.let { playerStats ->
            addSoccerStats(playerStats, items)
        }

        // Empty when seasonData is null or when neither stats object is present.
        return items
    }

    /**
     * Appends thirteen field-player rows with players as the section id and no header. Goals and
     * assists fall back to the empty-data text.
     */
    private fun addSoccerStats(soccerStats: SoccerFieldPlayerStats, items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>) {
        val noData = SportCaster.getInstance().getString(R.string.empty_data)
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_games_played, soccerStats.gamesPlayed))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_games_started, soccerStats.gamesStarted))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_goals, soccerStats.goals ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_assists, soccerStats.assists ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_shots, soccerStats.shots))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_shots_on_goal, soccerStats.shotsOnGoal))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_fouled, soccerStats.fouled))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_penalty_kicks, soccerStats.penaltyKicks))
        // Minutes go through NumberUtils.addCommasToNumber after the null fallback, so when
        // minutesPlayed is null the empty-data text is what gets passed to it.
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_minutes_played, NumberUtils.addCommasToNumber(soccerStats.minutesPlayed ?: noData)))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_offsides, soccerStats.offsides))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_fouls, soccerStats.fouls))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_yellow_cards, soccerStats.yellowCards))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_players, R.string.player_profile_stats_red_cards, soccerStats.redCards))
    }

    /**
     * Appends fourteen goalie rows under the goalies section id, the same id the hockey goalie
     * rows use. Which builder ran is the only thing that separates the two.
     */
    private fun addSoccerGoalieStats(goalieStats: SoccerGoalieStats, items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>) {
        val noData = SportCaster.getInstance().getString(R.string.empty_data)
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_games_played, goalieStats.gamesPlayed))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_games_started, goalieStats.gamesStarted))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_record, goalieStats.record))
        // Clean sheets falls back to the empty-data text. Record and the counting fields are
        // passed as given.
        items.add(PlayerProfileStatUiModel(
            R.string.player_profile_stats_goalies,
            R.string.player_profile_stats_clean_sheets,
            goalieStats.cleanSheets ?: noData))
        // Uses the same comma formatting as the field-player minutes, applied after the null
        // fallback.
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_minutes_played, NumberUtils.addCommasToNumber(goalieStats.minutesPlayed ?: noData)))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_fouled, goalieStats.fouled))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_shots_faced, goalieStats.shotsFaced))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_shots_on_goal_faced, goalieStats.shotsOnGoalFaced))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_saves, goalieStats.saves))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_goals_allowed, goalieStats.goalsAllowed))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_penalty_kicks, goalieStats.penaltyKicks))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_fouls, goalieStats.fouls))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_yellow_cards, goalieStats.yellowCards))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_goalies, R.string.player_profile_stats_red_cards, goalieStats.redCards))
    }

    /**
     * The order depends on position. A pitcher with pitching stats gets pitching first, then
     * hitting. In every other case hitting comes first, then pitching. Both sections are shown
     * whenever both objects exist.
     */
    private fun buildProBaseballStats(seasonData: PlayerProfileStatSeason?, playerPosition: String?): ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem> {
        val items = ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>()

        // A pitcher whose season has no pitching stats skips this block and falls through to the
        // hitting-first path below, where only hitting can appear.
        if (isPitcher(playerPosition)) {
            // Show pitching stats if it exists
            seasonData?.baseballPitchingStats?.let { pitchingStats ->
                addPitchingItems(pitchingStats, items)

                // Also show hitting stats if it exists
                seasonData.baseballHittingStats?.let { hittingStats ->
                    addHittingItems(hittingStats, items)
                }
                // Ends the method from inside the let, so the fall-through blocks below cannot add
                // the same two sections a second time.
                return items
            }
        }

        // Show hitting stats if it exists
        seasonData?.baseballHittingStats?.let { hittingStats ->
            addHittingItems(hittingStats, items)
        }

        // Also show pitching stats if it exists
        seasonData?.baseballPitchingStats?.let { pitchingStats ->
            addPitchingItems(pitchingStats, items)
        }

        // Example: null position with both objects present gives 1 plus 18 hitting items, then 1
        // plus 22 pitching items, 42 in all.
        return items
    }

    /**
     * True only for an exact, case-sensitive match with one of the three listed codes. Null and
     * any other text return false.
     */
    private fun isPitcher(playerPosition: String?): Boolean {
        return (playerPosition == "RP" ||
                playerPosition == "SP" ||
                playerPosition == "P")
    }

    /**
     * Appends the hitting header and eighteen rows. Batting average, home runs and RBIs fall back
     * to the empty-data text when null.
     */
    private fun addHittingItems(hittingStats: BaseballHittingStats, items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>) {
        val noData = SportCaster.getInstance().getString(R.string.empty_data)
        items.add(StatsSectionHeader(R.string.player_profile_stats_hitting))

        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_games_played, hittingStats.gamesPlayed))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_games_started, hittingStats.gamesStarted))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_batting_average, hittingStats.battingAverage ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_at_bats, hittingStats.atBats))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_runs_scored, hittingStats.runsScored))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_hits, hittingStats.hits))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_doubles, hittingStats.doubles))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_triples, hittingStats.triples))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_home_runs, hittingStats.homeRuns ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_RBIs, hittingStats.rbis ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_OPS, hittingStats.ops))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_OBP, hittingStats.onBasePercentage))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_slugging_percentage, hittingStats.sluggingPercentage))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_strikeouts, hittingStats.strikeouts))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_walks, hittingStats.walks))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_intentional_walks, hittingStats.intentionalWalks))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_hit_by_pitch, hittingStats.hitByPitch))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_hitting, R.string.player_profile_stats_stolen_bases, hittingStats.stolenBases))
    }

    /**
     * Appends the pitching header and twenty-two rows. ERA and strikeouts fall back to the
     * empty-data text when null.
     */
    private fun addPitchingItems(pitchingStats: BaseballPitchingStats, items: ArrayList<PlayerStatsRecyclerAdapter.IPlayerStatsItem>) {
        val noData = SportCaster.getInstance().getString(R.string.empty_data)
        items.add(StatsSectionHeader(R.string.player_profile_stats_pitching))

        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_games_pitched, pitchingStats.gamesPitched))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_games_started, pitchingStats.gamesStarted))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_ERA, pitchingStats.era ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_WHIP, pitchingStats.walksAndHitsPerInningAverage))
        items.add(PlayerProfileStatUiModel(
            R.string.player_profile_stats_pitching,
            R.string.player_profile_stats_strikeouts,
            pitchingStats.strikeOuts ?: noData))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_walks, pitchingStats.walks))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_intentional_walks, pitchingStats.intentionalWalks))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_innings_pitched, pitchingStats.inningsPitched))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_complete_games, pitchingStats.completeGames))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_shutouts, pitchingStats.shutouts))
        // A null record does not use the empty-data text. It is replaced by the wins_losses string
        // formatted with the arguments 0 and 0.
        items.add(
            PlayerProfileStatUiModel(
                R.string.player_profile_stats_pitching,
                R.string.player_profile_stats_record,
                pitchingStats.record
                    ?: SportCaster.getInstance().getString(R.string.player_profile_stats_wins_losses, 0, 0)
            )
        )
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_saves, pitchingStats.saves))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_blown_saves, pitchingStats.blownSaves))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_hits_allowed, pitchingStats.hitsAllowed))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_HRs, pitchingStats.hrs))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_doubles, pitchingStats.doubles))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_triples, pitchingStats.triples))
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_runs_allowed, pitchingStats.runsAllowed))
        items.add(
            PlayerProfileStatUiModel(
                R.string.player_profile_stats_pitching,
                R.string.player_profile_stats_earned_runs_allowed,
                pitchingStats.earnedRunsAllowed
            )
        )
        items.add(
            PlayerProfileStatUiModel(
                R.string.player_profile_stats_pitching,
                R.string.player_profile_stats_opp_batting_average,
                pitchingStats.opponentBattingAverage
            )
        )
        items.add(
            PlayerProfileStatUiModel(
                R.string.player_profile_stats_pitching,
                R.string.player_profile_stats_opp_slugging,
                pitchingStats.opponentSluggingPercentage
            )
        )
        items.add(PlayerProfileStatUiModel(R.string.player_profile_stats_pitching, R.string.player_profile_stats_opp_obp, pitchingStats.opponentOnBaseAverage))
    }

    /**
     * The public entry point. It returns null for any league the when does not handle and a list,
     * possibly empty, for handled leagues, so callers can tell an unsupported league apart from a
     * season with no data. playerTeamAssociations is read only for baseball, and seasonType only
     * for college basketball.
     */
    fun buildStatsList(
        seasonData: PlayerProfileStatSeason?,
        leagueInt: Int,
        playerTeamAssociations: List<PlayerTeamAssociation>?,
        seasonType: String
    ) =
        when {
            // Checked before the league switch, so any league that isSoccerLeague accepts goes to
            // the soccer builder, even if its value also equals one of the constants below.
            Constants.isSoccerLeague(leagueInt) -> {
                buildSoccerStats(seasonData)
            }
            else -> {
                // Each branch maps one or two league constants to a builder, and the value of the
                // when becomes the function's return value.
                when (leagueInt) {
                    Constants.SPORT_AMERICAN_FOOTBALL -> {
                        buildProFootballStats(seasonData)
                    }
                    Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> {
                        buildCollegeFootballStats(seasonData)
                    }
                    Constants.SPORT_ICE_HOCKEY -> {
                        buildProHockeyStats(seasonData)
                    }
                    Constants.SPORT_BASEBALL -> {
                        // The current association's position feeds isPitcher. .let is called
                        // without ?., so the builder still runs when no association is found; it
                        // then receives a null position and uses the hitting-first order.
                        PlayerBioHelper.getCurrentPlayerAssociation(playerTeamAssociations)?.position.let { currentPosition ->
                            buildProBaseballStats(seasonData, currentPosition)
                        }
                    }
                    // The WNBA constant shares the pro basketball layout.
                    Constants.SPORT_BASKETBALL, Constants.SPORT_WNBA -> {
                        buildProBasketballStats(seasonData)
                    }
                    // Both college basketball constants share one layout, and they are the only
                    // branches that pass seasonType on.
                    Constants.SPORT_BASKETBALL_COLLEGE_M, Constants.SPORT_BASKETBALL_COLLEGE_W -> {
                        buildCollegeBasketballStats(seasonData, seasonType)
                    }
                    else -> {
                        // Unlisted leagues give null, which makes the whole function's inferred
                        // return type a nullable list.
                        null
                    }
                }
            }
        }
}
