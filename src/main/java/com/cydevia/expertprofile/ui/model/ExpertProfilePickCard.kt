/*
 * Turns an ExpertProfilePick into a flat card of finished display text and colors for the expert
 * profile picks list, and supplies the diff callbacks the list uses to match and rebind rows. The
 * companion build resolves the picked team id (the selection's team, else the player's team) and
 * passes it to helpers that look up name, logo, color and gradient on the game's left or right
 * team. Unit caption, odds and market label strings are read from app resources at build time.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.expertpicks.data.ExpertPickGame
import com.cydevia.common.expertpicks.data.ExpertPickUnlockedSelection
import com.cydevia.common.expertpicks.data.getDisplaySubLabelFromServerSubLabel
import com.cydevia.common.expertpicks.ui.model.buildGameInfo
import com.cydevia.common.expertpicks.ui.model.buildGameTitle
import com.cydevia.data.Constants
import com.cydevia.expertprofile.ui.adapters.IExpertProfilePicksItem
import com.cydevia.expertprofile.viewmodel.ExpertProfilePick
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import java.text.DecimalFormat

class ExpertProfilePickCard(
        val pickId: String,
        val leagueDesc: String,
        val writeup: String?,
        val isWriteupExpanded: Boolean,
        val selection: ExpertPickUnlockedSelection,
        val relatedEventId: String?,
        val gameTitle: String?
) : IExpertProfilePicksItem {

    /**
     * Identity is the pick id alone, so a card rebuilt with a different writeup state or selection
     * is the same row and only its contents are compared.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ExpertProfilePickCard && pickId == other.pickId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The unchecked cast throws ClassCastException for any other item type, so this may only
        // run after areItemsSame returned true. Toggling isWriteupExpanded alone counts as a
        // content change.
        other as ExpertProfilePickCard
        return leagueDesc == other.leagueDesc &&
                writeup == other.writeup &&
                isWriteupExpanded == other.isWriteupExpanded &&
                selection == other.selection
    }

    companion object {
        /**
         * Keeps at most one decimal and drops a trailing zero: 150.0 becomes "150" and -110.0
         * becomes "-110".
         */
        private val decimalFormatter = DecimalFormat("0.#")

        fun build(pick: ExpertProfilePick, isWriteupExpanded: Boolean): ExpertProfilePickCard {
            with(pick) {
                return ExpertProfilePickCard(
                        pickId,
                        leagueDesc,
                        writeup,
                        isWriteupExpanded,
                        ExpertPickUnlockedSelection(
                                buildGradientColorArray(pick.gameData, pick),
                                createdAt?.let {
                                    // Only a unit of exactly 1.0 uses the singular string; 2.0 or
                                    // 0.5 take the plural one, and the unit goes in via toString,
                                    // so 2.0 shows as "2.0". A null createdAt makes the whole
                                    // caption null.
                                    if (selection.unit == 1.0) {
                                        SportCaster.getInstance().resources.getString(R.string.expert_pick_pick_made_and_unit, createdAt, selection.unit.toString())
                                    } else {
                                        SportCaster.getInstance().resources.getString(R.string.expert_pick_pick_made_and_unit_plural, createdAt, selection.unit.toString())
                                    }
                                },
                                selection.result,
                                selection.relatedPlayerId,
                                buildPlayerHeadshotUrl(pick.gameData, selection.relatedPlayerId),
                                selection.relatedTeamId
                                        ?: selection.relatedPlayerTeamId,
                                buildRelatedTeamLogoUrl(pick.gameData, selection.relatedTeamId ?: selection.relatedPlayerTeamId),
                                buildRelatedTeamColorInt(pick.gameData, selection.relatedTeamId ?: selection.relatedPlayerTeamId),
                                selection.side,
                                selection.label,
                                selection.odds?.let {
                                    // Zero and positive odds are wrapped in the positive-odds
                                    // string; negative odds are shown as the bare formatted
                                    // number, which already carries its minus sign.
                                    if (it >= 0.0) {
                                        SportCaster.getInstance().getString(R.string.expert_picks_positive_odds, decimalFormatter.format(it))
                                    } else {
                                        decimalFormatter.format(it)
                                    }
                                },
                                buildPlayerOrTeamName(pick.gameData, pick),
                                buildSubLabel(pick),
                                buildGameInfo(pick.gameData)
                        ),
                        gameData?.gameId,
                        buildGameTitle(pick.gameData)
                )
            }
        }

        /**
         * Prop picks take their label from the server sub-label; otherwise the first true flag
         * among over/under, money line and spread picks a fixed string, and a pick with none of
         * them gets null.
         */
        private fun buildSubLabel(pick: ExpertProfilePick): String? {
            return when {
                pick.isPropPick -> getDisplaySubLabelFromServerSubLabel(pick.selection.subLabel)
                pick.isOverUnder -> SportCaster.getInstance().getString(R.string.expert_picks_standard_type_over_under)
                pick.isMoneyLine -> SportCaster.getInstance().getString(R.string.expert_picks_standard_type_money_line)
                pick.isSpread -> SportCaster.getInstance().getString(R.string.expert_picks_standard_type_spread)
                else -> null
            }
        }

        private fun buildPlayerOrTeamName(game: ExpertPickGame?, expertPick: ExpertProfilePick): String? {
            // Over/under selections back no side, so they never get a player or team name.
            if (expertPick.selection.marketType == "OVER_UNDER") {
                return null
            }
            val selectedTeamId = expertPick.selection.relatedTeamId ?: expertPick.selection.relatedPlayerTeamId
            // A player name wins over any team, even when a team id is also present.
            if (!expertPick.selection.relatedPlayerName.isNullOrEmpty()) {
                return expertPick.selection.relatedPlayerName
            }

            if (!selectedTeamId.isNullOrEmpty()) {
                val leagueDesc = game?.leagueDesc ?: "unknown"
                val rightTeam = game?.rightTeam
                val leftTeam = game?.leftTeam

                if (rightTeam != null && selectedTeamId == rightTeam.id) {
                    // Soccer leagues fall back to the team's location when mediumName is null;
                    // other leagues return mediumName even if null. An id matching neither side
                    // ends at null.
                    return if (Constants.isSoccerLeague(leagueDesc)) rightTeam.mediumName ?: rightTeam.location else rightTeam.mediumName
                } else if (leftTeam != null && selectedTeamId == leftTeam.id) {
                    return if (Constants.isSoccerLeague(leagueDesc)) leftTeam.mediumName ?: leftTeam.location else leftTeam.mediumName
                }
            }

            return null
        }

        private fun buildPlayerHeadshotUrl(game: ExpertPickGame?, relatedPlayerId: String?): String? {
            var headshotUrl: String? = null
            // No URL without a player id or a league; a missing game maps to "unknown", which is
            // skipped the same way.
            if (relatedPlayerId != null) {
                val leagueDesc = game?.leagueDesc ?: "unknown"
                if (leagueDesc != "unknown") {
                    headshotUrl = PlayerImageHelper.getPlayerImageUrl(leagueDesc, relatedPlayerId)
                }
            }
            return headshotUrl
        }

        private fun buildRelatedTeamLogoUrl(game: ExpertPickGame?, relatedTeamId: String?): String? {
            val rightTeam = game?.rightTeam
            val leftTeam = game?.leftTeam

            return when (relatedTeamId) {
                // Testing null first keeps a null id from matching rightTeam?.id when the game or
                // its right team is missing; an id on neither team gives null.
                null -> null
                rightTeam?.id -> rightTeam.logoUrl
                leftTeam?.id -> leftTeam.logoUrl
                else -> null
            }
        }

        private fun buildRelatedTeamColorInt(game: ExpertPickGame?, relatedTeamId: String?): Int? {
            val rightTeam = game?.rightTeam
            val leftTeam = game?.leftTeam

            return when (relatedTeamId) {
                // Same matching as the logo lookup, returning the matched team's colorInt.
                null -> null
                rightTeam?.id -> rightTeam.colorInt
                leftTeam?.id -> leftTeam.colorInt
                else -> null
            }
        }

        private fun buildGradientColorArray(game: ExpertPickGame?, expertPick: ExpertProfilePick): IntArray {
            val leagueDesc = game?.leagueDesc ?: "unknown"
            // Same team-then-player-team fallback as build, so player picks are colored by the
            // player's team.
            val expertPickTeamId = expertPick.selection.relatedTeamId ?: expertPick.selection.relatedPlayerTeamId
            val rightTeam = game?.rightTeam
            val leftTeam = game?.leftTeam

            // With no null branch, a pick with no team id and a missing right team matches the
            // first branch and yields [0, 0]. A matched team repeats its color in both slots;
            // otherwise the array is left color then right color, with 0 for any missing color.
            return when (expertPickTeamId) {
                rightTeam?.id -> {
                    intArrayOf(rightTeam?.colorInt ?: 0, rightTeam?.colorInt ?: 0)
                }
                leftTeam?.id -> {
                    intArrayOf(leftTeam?.colorInt ?: 0, leftTeam?.colorInt ?: 0)
                }
                else -> {
                    intArrayOf(leftTeam?.colorInt ?: 0, rightTeam?.colorInt ?: 0)
                }
            }
        }
    }
}
