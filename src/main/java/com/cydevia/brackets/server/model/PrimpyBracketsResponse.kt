/*
 * Answers bracket queries over the first season in the response. Each query finds region groups
 * through getGroupByPosition, which compares a group's position string with
 * BracketPosition.position, and then walks rounds, games and participants. Team ids and seeds come
 * only from the first round of the First Four and the four regional groups. The pick count sums
 * every round of the four regions and the Final Four. Null lists or entries at any level are
 * skipped rather than treated as errors.
 */
@file:JvmName("PrimpyBracketsResponseFile")

package com.cydevia.brackets.server.model

import com.cydevia.common.events.EventStatus
import com.cydevia.debug.Diagnostics

class PrimpyBracketsResponse(
        val data: List<PrimpyBracketSeason>?
) {
    /**
     * The season is always the first entry in data; it is null when data is null or empty.
     */
    val currentSeason: PrimpyBracketSeason?
        get() = data?.firstOrNull()

    fun getGroupByPosition(position: BracketPosition): PrimpySeasonGroup? {
        return currentSeason?.groups?.firstOrNull { it?.position == position.position }
    }

    fun getTeamsInBracket(): List<String> {
        val allPositions = listOf(
                BracketPosition.FIRST_FOUR,
                BracketPosition.TOP_LEFT,
                BracketPosition.BOTTOM_RIGHT,
                BracketPosition.TOP_RIGHT,
                BracketPosition.BOTTOM_LEFT
        )

        // The set drops teams listed in more than one group, such as a First Four team that also
        // appears in a regional first round. It keeps the order in which ids are first found.
        val teamIdSet = LinkedHashSet<String>()
        allPositions.forEach { bracketPosition ->
            getGroupByPosition(bracketPosition)?.rounds?.firstOrNull()?.games?.forEach { game ->
                game?.gameParticipants?.forEach { participant ->
                    participant?.teamId?.takeIf { it != INVALID_TEAM_ID }?.let { validTeamId ->
                        teamIdSet.add(validTeamId.toString())
                    }
                }
            }
        }

        // Any count other than 68 is only logged, and the list is still returned.
        if (teamIdSet.size != 68) {
            Diagnostics.w(TAG, "bracket has ${teamIdSet.size} team ids")
        }
        return teamIdSet.toMutableList()
    }

    fun getTeamRank(teamId: String): Int? {
        val allPositions = listOf(
                BracketPosition.FIRST_FOUR,
                BracketPosition.TOP_LEFT,
                BracketPosition.BOTTOM_RIGHT,
                BracketPosition.TOP_RIGHT,
                BracketPosition.BOTTOM_LEFT
        )

        allPositions.forEach { bracketPosition ->
            getGroupByPosition(bracketPosition)?.rounds?.firstOrNull()?.games?.forEach { game ->
                game?.gameParticipants?.find { it?.teamId?.toString() == teamId }?.let {
                    // This return exits getTeamRank from inside the forEach lambdas, so the first
                    // matching participant wins. Its seed may be null, which looks the same to a
                    // caller as a team that was not found.
                    return it.seed
                }
            }
        }
        return null
    }

    fun getGameCountToPick(): Int {
        val bracketPositions = listOf(
                BracketPosition.TOP_LEFT,
                BracketPosition.BOTTOM_RIGHT,
                BracketPosition.TOP_RIGHT,
                BracketPosition.BOTTOM_LEFT,
                BracketPosition.FINAL_FOUR
        )

        // FIRST_FOUR is not counted. For example, if every regional round and the Final Four round
        // were filled, the total would be the sum of all their game lists.
        var totalGames = 0
        bracketPositions.forEach { bracketPosition ->
            getGroupByPosition(bracketPosition)?.rounds?.forEach { group ->
                totalGames += group?.games?.size ?: 0
            }
        }
        return totalGames
    }

    fun getEliminatedTeamIds(): List<Int> {
        val eliminatedTeams = ArrayList<Int>()
        currentSeason?.groups?.forEach { group ->
            group?.rounds?.forEach { round ->
                round?.games?.forEach { game ->
                    if (game != null && EventStatus.hasFinished(game.eventStatus)) {
                        val winningTeamId = game.winningTeamId
                        if (winningTeamId != null) {
                            // the first participant that is not the winner is the eliminated team
                            game.gameParticipants
                                    ?.firstOrNull { it?.teamId != winningTeamId }
                                    ?.teamId
                                    ?.let { eliminatedTeams.add(it) }
                        }
                    }
                }
            }
        }
        Diagnostics.i(TAG, "Bracket has ${eliminatedTeams.size} eliminated teams")
        return eliminatedTeams
    }
}

/**
 * Log tag for this file. The file's JvmName keeps its top-level class apart from
 * PrimpyBracketsResponseKt, which holds INVALID_TEAM_ID.
 */
private val TAG = "PrimpyBracketsResponse"
