/*
 * Turns a match's per-stat leader lists into the flat sequence of list items for a match-stats
 * screen, covering goals, then assists, then shots. For each non-empty stat list,
 * buildTopPerformers adds a section header and, when index 0 is a clear leader, a highlighted card
 * for that player. It then adds one row per remaining player, marking which row comes first and
 * which comes last. Cards and rows match each player's team against the home and away teams of the
 * GameTrackerMetaModel. Row text comes from buildPlayerDisplayName, buildTeamName and
 * buildPositionAndTeam, with localized labels read through SportCaster.getInstance().
 */
package com.cydevia.eventdetails.v2.soccer.topperformer

import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.MatchStatsSingleTopPerformerModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.MatchStatsTopPerformerModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.SoccerPlayerModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.SoccerTopPerformerStatsModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.TopPerformerPlayerInfo
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

/**
 * Holds no state, so each call builds its output only from its arguments, the debug switch and the
 * string resources it reads.
 */
object SoccerTopPerformerBuilder {
    /**
     * Builds the short name shown on rows: a null last name gives "", a null or empty first name
     * gives the last name alone, and otherwise it is the first name's initial, a period and the
     * last name, so "Maria" and "Silva" become "M. Silva".
     */
    fun buildPlayerDisplayName(firstName: String?, lastName: String?) = when (lastName) {
        null -> ""
        else -> when (firstName) {
            // The empty first name must be caught here, because firstName[0] in the next branch
            // would throw on an empty string.
            null, "" -> lastName
            else -> "${firstName[0]}. $lastName"
        }
    }

    /**
     * Items come out in a fixed order: goals, then assists, then shots. A stat whose list is empty
     * adds nothing, not even its header, so three empty lists give an empty result. Index 0 of
     * each list is treated as the leader, and only indexes 0 and 1 are compared.
     */
    fun buildTopPerformers(playerStats: SoccerTopPerformerStatsModel, gtMetaModel: GameTrackerMetaModel): List<IMatchStatListItem> {
        // Every section appends to this single list, so the order of the three blocks below is the
        // order of the screen.
        val result = mutableListOf<IMatchStatListItem>()
        if (playerStats.combinedTeamTopPerformersGoals.isNotEmpty()) {
            result.add(
                SectionHeaderModel(
                    R.drawable.ic_offense_header,
                    R.string.goals
                )
            )
            // Set to true only after the leader card is added; the choice of row list below reads
            // it to decide whether the leader must be dropped from the rows.
            var wasSingleTopPerformerAdded = false
            val playersToAddAsTopPerformer: List<SoccerPlayerModel>
            // Show the leader as full-width header when forced, when alone, or when strictly ahead of the runner-up
            if (DebugSettingsRepository.shouldForceMatchStatsTopPerformer() || (playerStats.combinedTeamTopPerformersGoals.size == 1) || (playerStats.combinedTeamTopPerformersGoals.size > 1) && ((playerStats.combinedTeamTopPerformersGoals[0].goals ?: 0) > (playerStats.combinedTeamTopPerformersGoals[1].goals ?: 0))) {
                // Worked example: goals of 3 and 2 pass the strict test, so the 3-goal player gets
                // this card and the rows start at the 2-goal player. Goals of 2 and 2 fail it, so
                // no card is shown and both players become rows. A null count compares as 0, and
                // the debug switch forces a card even on a tie.
                val topPerformer = playerStats.combinedTeamTopPerformersGoals[0]
                val topPerformersTeamId = topPerformer.teamId
                // If the home team has no id, every player goes to the away team. Otherwise a
                // teamId equal to the home id picks the home team, and anything else, including a
                // null teamId, picks the away team.
                val team = when {
                    gtMetaModel.homeTeam.id == null -> {
                        gtMetaModel.awayTeam
                    }

                    topPerformersTeamId == gtMetaModel.homeTeam.id -> {
                        gtMetaModel.homeTeam
                    }

                    else -> {
                        gtMetaModel.awayTeam
                    }
                }
                // Like the row values below, this count is defaulted to 0 before conversion.
                val stat = (topPerformer.goals ?: 0).toString()

                wasSingleTopPerformerAdded = true
                // The last argument tells the card whether the player belongs to the home team; it
                // compares ids directly rather than reusing the team chosen above.
                result.add(
                    MatchStatsSingleTopPerformerModel.build(
                        team,
                        topPerformer,
                        stat,
                        R.string.goals,
                        gtMetaModel.homeTeam.id == topPerformersTeamId
                    )
                )
                // take the first model out of the list of other top performers
                playersToAddAsTopPerformer =
                    if (wasSingleTopPerformerAdded && (playerStats.combinedTeamTopPerformersGoals.size == 1)) {
                        // only one top performer so we won't be adding him to the list of top performers again
                        mutableListOf()
                    } else if (wasSingleTopPerformerAdded && (playerStats.combinedTeamTopPerformersGoals.size > 1)) { // first item is coming from the model, take items after position 0
                        // subList is a view over the source list from index 1 to its end, so [A,
                        // B, C] gives rows B and C, with B flagged first and C flagged last.
                        playerStats.combinedTeamTopPerformersGoals.subList(
                            1,
                            playerStats.combinedTeamTopPerformersGoals.size
                        )
                    } else {
                        // first item is not coming from the model, so show all items on the list
                        playerStats.combinedTeamTopPerformersGoals
                    }
            } else {
                // no single leader, show all the top performers on the list
                playersToAddAsTopPerformer =
                    playerStats.combinedTeamTopPerformersGoals.toMutableList()
            }
            // Add remaining players
            playersToAddAsTopPerformer.forEachIndexed { index, topPerformer ->
                val topPerformersTeamId = topPerformer.teamId
                // Same team rule as the leader card, applied per row, so players from both teams
                // can appear mixed in one section.
                val team = when {
                    gtMetaModel.homeTeam.id == null -> {
                        gtMetaModel.awayTeam
                    }

                    topPerformersTeamId == gtMetaModel.homeTeam.id -> {
                        gtMetaModel.homeTeam
                    }

                    else -> {
                        gtMetaModel.awayTeam
                    }
                }
                // Computed once so that playerInfo and the position-and-team subtitle show the
                // same team string.
                val teamName = buildTeamName(team)
                // Carries both the short display name and the full name from PlayerUtils, plus the
                // league id and the resolved team's id and name.
                val playerInfo = TopPerformerPlayerInfo(
                    gtMetaModel.leagueId,
                    topPerformer.id,
                    buildPlayerDisplayName(topPerformer.firstName, topPerformer.lastName),
                    PlayerUtils.buildFullName(topPerformer.firstName, topPerformer.lastName),
                    topPerformer.jerseyNumber,
                    topPerformer.position,
                    team.id,
                    teamName
                )
                // A null jersey number stays null and an empty one becomes null; any other value
                // is passed as the argument to the R.string.jersey_number format.
                val jerseyNumber = topPerformer.jerseyNumber?.let {
                    when (it.isNotEmpty()) {
                        true -> SportCaster.getInstance().getString(
                            R.string.jersey_number,
                            it
                        )

                        else -> null
                    }
                }
                // Subtitle joining position and team name; see buildPositionAndTeam for how
                // missing parts are dropped.
                val positionAndTeam = buildPositionAndTeam(topPerformer.position, teamName)
                // A null count is shown as "0" instead of being left blank.
                val goals = (topPerformer.goals ?: 0).toString()

                // The last two arguments flag the first and last rows using index 0 and index size
                // - 1, so a lone row is flagged as both.
                result.add(
                    MatchStatsTopPerformerModel(
                        playerInfo,
                        R.string.goals,
                        jerseyNumber,
                        positionAndTeam,
                        goals,
                        index == 0,
                        index == playersToAddAsTopPerformer.size - 1
                    )
                )
            }
        }
        // The assists section mirrors the goals section step for step, using assists counts, the
        // assists header icon and R.string.assists; the leader test, team rule and row flags are
        // the same.
        if (playerStats.combinedTeamTopPerformersAssists.isNotEmpty()) {
            result.add(
                SectionHeaderModel(
                    R.drawable.ic_assists_header,
                    R.string.assists
                )
            )
            var wasSingleTopPerformerAdded = false
            val playersToAddAsTopPerformer: List<SoccerPlayerModel>
            // Strict lead on assists: counts of 2 and 1 give the first player a card, while counts
            // of 1 and 1 give no card and two rows unless the debug switch forces one.
            if (DebugSettingsRepository.shouldForceMatchStatsTopPerformer() || (playerStats.combinedTeamTopPerformersAssists.size == 1) || (playerStats.combinedTeamTopPerformersAssists.size > 1) && ((playerStats.combinedTeamTopPerformersAssists[0].assists ?: 0) > (playerStats.combinedTeamTopPerformersAssists[1].assists ?: 0))) {
                val topPerformer = playerStats.combinedTeamTopPerformersAssists[0]
                val topPerformersTeamId = topPerformer.teamId
                // Same team rule: a missing home id sends the player to the away team, and
                // otherwise the player is home only on an exact id match.
                val team = when {
                    gtMetaModel.homeTeam.id == null -> {
                        gtMetaModel.awayTeam
                    }

                    topPerformersTeamId == gtMetaModel.homeTeam.id -> {
                        gtMetaModel.homeTeam
                    }

                    else -> {
                        gtMetaModel.awayTeam
                    }
                }
                // Leader card text for assists; a null count becomes "0".
                val stat = (topPerformer.assists ?: 0).toString()

                wasSingleTopPerformerAdded = true
                result.add(
                    MatchStatsSingleTopPerformerModel.build(
                        team,
                        topPerformer,
                        stat,
                        R.string.assists,
                        gtMetaModel.homeTeam.id == topPerformersTeamId
                    )
                )
                // take the first model out of the list of other top performers
                playersToAddAsTopPerformer =
                    if (wasSingleTopPerformerAdded && (playerStats.combinedTeamTopPerformersAssists.size == 1)) {
                        // only one top performer so we won't be adding him to the list of top performers again
                        mutableListOf()
                    } else if (wasSingleTopPerformerAdded && (playerStats.combinedTeamTopPerformersAssists.size > 1)) { // first item is coming from the model, take items after position 0
                        // The leader is already shown on the card, so rows start from index 1 of
                        // the assists list.
                        playerStats.combinedTeamTopPerformersAssists.subList(
                            1,
                            playerStats.combinedTeamTopPerformersAssists.size
                        )
                    } else {
                        // first item is not coming from the model, so show all items on the list
                        playerStats.combinedTeamTopPerformersAssists
                    }
            } else {
                // no single leader, show all the top performers on the list
                playersToAddAsTopPerformer =
                    playerStats.combinedTeamTopPerformersAssists.toMutableList()
            }
            // Add remaining players
            playersToAddAsTopPerformer.forEachIndexed { index, topPerformer ->
                val topPerformersTeamId = topPerformer.teamId
                val team = when {
                    gtMetaModel.homeTeam.id == null -> {
                        gtMetaModel.awayTeam
                    }

                    topPerformersTeamId == gtMetaModel.homeTeam.id -> {
                        gtMetaModel.homeTeam
                    }

                    else -> {
                        gtMetaModel.awayTeam
                    }
                }
                // One team string feeds both the player info and the subtitle, as in the goals
                // rows.
                val teamName = buildTeamName(team)
                val playerInfo = TopPerformerPlayerInfo(
                    gtMetaModel.leagueId,
                    topPerformer.id,
                    buildPlayerDisplayName(topPerformer.firstName, topPerformer.lastName),
                    PlayerUtils.buildFullName(topPerformer.firstName, topPerformer.lastName),
                    topPerformer.jerseyNumber,
                    topPerformer.position,
                    team.id,
                    teamName
                )
                // Null or empty jersey numbers give no label; other values are formatted through
                // R.string.jersey_number.
                val jerseyNumber = topPerformer.jerseyNumber?.let {
                    when (it.isNotEmpty()) {
                        true -> SportCaster.getInstance().getString(
                            R.string.jersey_number,
                            it
                        )

                        else -> null
                    }
                }
                val positionAndTeam = buildPositionAndTeam(topPerformer.position, teamName)
                // A null assist count is shown as "0".
                val assists = (topPerformer.assists ?: 0).toString()

                // First and last flags follow the position in the chosen row list, not in the full
                // assists list.
                result.add(
                    MatchStatsTopPerformerModel(
                        playerInfo,
                        R.string.assists,
                        jerseyNumber,
                        positionAndTeam,
                        assists,
                        index == 0,
                        index == playersToAddAsTopPerformer.size - 1
                    )
                )
            }
        }
        // The shots section comes last and repeats the same structure, using shots counts, the
        // shots header icon and R.string.shots.
        if (playerStats.combinedTeamTopPerformersShots.isNotEmpty()) {
            result.add(
                SectionHeaderModel(
                    R.drawable.ic_shots_header,
                    R.string.shots
                )
            )
            var wasSingleTopPerformerAdded = false
            val playersToAddAsTopPerformer: List<SoccerPlayerModel>
            // Strict lead on shots: counts of 5 and 4 produce a card for the first player, while
            // counts of 5 and 5 produce only rows unless the debug switch is on.
            if (DebugSettingsRepository.shouldForceMatchStatsTopPerformer() || (playerStats.combinedTeamTopPerformersShots.size == 1) || (playerStats.combinedTeamTopPerformersShots.size > 1) && ((playerStats.combinedTeamTopPerformersShots[0].shots ?: 0) > (playerStats.combinedTeamTopPerformersShots[1].shots ?: 0))) {
                val topPerformer = playerStats.combinedTeamTopPerformersShots[0]
                val topPerformersTeamId = topPerformer.teamId
                // Same home-or-away choice as the other sections, keyed on the home team's id.
                val team = when {
                    gtMetaModel.homeTeam.id == null -> {
                        gtMetaModel.awayTeam
                    }

                    topPerformersTeamId == gtMetaModel.homeTeam.id -> {
                        gtMetaModel.homeTeam
                    }

                    else -> {
                        gtMetaModel.awayTeam
                    }
                }
                // Leader card text for shots; a null count becomes "0".
                val stat = (topPerformer.shots ?: 0).toString()

                wasSingleTopPerformerAdded = true
                result.add(
                    MatchStatsSingleTopPerformerModel.build(
                        team,
                        topPerformer,
                        stat,
                        R.string.shots,
                        gtMetaModel.homeTeam.id == topPerformersTeamId
                    )
                )
                // take the first model out of the list of other top performers
                playersToAddAsTopPerformer =
                    if (wasSingleTopPerformerAdded && (playerStats.combinedTeamTopPerformersShots.size == 1)) {
                        // only one top performer so we won't be adding him to the list of top performers again
                        mutableListOf()
                    } else if (wasSingleTopPerformerAdded && (playerStats.combinedTeamTopPerformersShots.size > 1)) { // first item is coming from the model, take items after position 0
                        // Rows skip the leader already shown on the card, starting from index 1 of
                        // the shots list.
                        playerStats.combinedTeamTopPerformersShots.subList(
                            1,
                            playerStats.combinedTeamTopPerformersShots.size
                        )
                    } else {
                        // first item is not coming from the model, so show all items on the list
                        playerStats.combinedTeamTopPerformersShots
                    }
            } else {
                // no single leader, show all the top performers on the list
                playersToAddAsTopPerformer = playerStats.combinedTeamTopPerformersShots.toMutableList()
            }
            // Add remaining players
            playersToAddAsTopPerformer.forEachIndexed { index, topPerformer ->
                val topPerformersTeamId = topPerformer.teamId
                val team = when {
                    gtMetaModel.homeTeam.id == null -> {
                        gtMetaModel.awayTeam
                    }

                    topPerformersTeamId == gtMetaModel.homeTeam.id -> {
                        gtMetaModel.homeTeam
                    }

                    else -> {
                        gtMetaModel.awayTeam
                    }
                }
                // Shared by the player info and the subtitle so the two always agree.
                val teamName = buildTeamName(team)
                val playerInfo = TopPerformerPlayerInfo(
                    gtMetaModel.leagueId,
                    topPerformer.id,
                    buildPlayerDisplayName(topPerformer.firstName, topPerformer.lastName),
                    PlayerUtils.buildFullName(topPerformer.firstName, topPerformer.lastName),
                    topPerformer.jerseyNumber,
                    topPerformer.position,
                    team.id,
                    teamName
                )
                // The jersey label is produced only for a non-empty number.
                val jerseyNumber = topPerformer.jerseyNumber?.let {
                    when (it.isNotEmpty()) {
                        true -> SportCaster.getInstance().getString(
                            R.string.jersey_number,
                            it
                        )

                        else -> null
                    }
                }
                val positionAndTeam = buildPositionAndTeam(topPerformer.position, teamName)
                // A null shot count is shown as "0".
                val shots = (topPerformer.shots ?: 0).toString()

                // With a single remaining row, both index == 0 and index == size - 1 hold, so that
                // row is flagged first and last.
                result.add(
                    MatchStatsTopPerformerModel(
                        playerInfo,
                        R.string.shots,
                        jerseyNumber,
                        positionAndTeam,
                        shots,
                        index == 0,
                        index == playersToAddAsTopPerformer.size - 1
                    )
                )
            }
        }

        // The result holds, for each non-empty stat in order, a header, an optional leader card,
        // then its rows.
        return result
    }
    /**
     * Joins position and team name with the localized separator, leaving out any null or empty
     * part along with its separator. So ("DF", "") gives "DF", (null, "Rovers") gives "Rovers",
     * and both missing gives "".
     */
    private fun buildPositionAndTeam(position: String?, teamName: String?): String {
        var result = ""
        position?.let {
            if (position.isNotEmpty()) {
                result += position
            }
        }
        teamName?.let {
            if (teamName.isNotEmpty()) {
                // The separator is added only when a position is already present, so the result
                // never begins with a separator.
                result = when (result.isNotEmpty()) {
                    true -> {
                        "$result${
                            SportCaster.getInstance().getString(R.string.match_stats_top_performer_info_separator)
                        }${teamName}"
                    }

                    else -> teamName
                }
            }
        }
        return result
    }
    /**
     * Uses mediumName, or, when that is null or empty, location (with "" for a null location),
     * then appends a non-empty nickname. Example: mediumName null, location "Riverside" and
     * nickname "Rovers" give "Riverside Rovers"; all three missing give "".
     */
    fun buildTeamName(team: BaseGameMetaModel.TeamMeta): String {
        // The !! is reached only when isNullOrEmpty returned false, so mediumName is non-null at
        // that point.
        var teamName = if (team.mediumName.isNullOrEmpty()) (team.location ?: "") else team.mediumName!!
        team.nickname?.let {
            if (it.isNotEmpty()) {
                // A space goes before the nickname only when a base name exists, so a nickname
                // alone comes back without a leading space.
                teamName = when (teamName.isNotEmpty()) {
                    true -> teamName.plus(" ").plus(it)
                    else -> teamName.plus(it)
                }
            }
        }
        return teamName
    }
}
