/*
 * Builds the list item for an unlocked expert pick from an ExpertPick and its game. Display
 * strings, image URLs and colors are resolved up front, so the view only binds them. build returns
 * null when the pick has no game. Otherwise each private helper fills one field of
 * ExpertPickUnlockedSelection by matching the pick's team id (relatedTeamId, else
 * relatedPlayerTeamId) against the game's left and right teams. Diffing identifies cards by pickId
 * across the base card type, and content comparison separates unlocked cards from every other
 * card. Strings come from the SportCaster singleton, so build needs that instance to be available.
 */
package com.cydevia.common.expertpicks.ui.model

import androidx.annotation.ColorInt
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.expertpicks.data.ExpertPick
import com.cydevia.common.expertpicks.data.ExpertPickGame
import com.cydevia.common.expertpicks.data.ExpertPickGameTeam
import com.cydevia.common.expertpicks.data.ExpertPickUnlockedSelection
import com.cydevia.common.expertpicks.data.getDisplaySubLabelFromServerSubLabel
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksHorizontalListItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem
import com.cydevia.leaguesections.picks.ui.model.IPicksTabCard
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

import java.text.DecimalFormat

/** Model object representing an unlocked expert pick component */
class ExpertPicksUnlockedCardModel(
    pickId: String,
    leagueDesc: String,
    val relatedGameId: String?,
    expert: ExpertModel,
    writeup: String?,
    isWriteupExpanded: Boolean,
    val selection: ExpertPickUnlockedSelection
) : BaseExpertPicksCardModel(
    pickId = pickId,
    leagueDesc = leagueDesc,
    expert = expert,
    writeup = writeup,
    isWriteupExpanded = isWriteupExpanded,
    isLocked = false
),
    IExpertPicksItem, IExpertPicksHorizontalListItem, IPicksTabCard, IPicksTabItem {

    /**
     * Matching pickId against any BaseExpertPicksCardModel lets a locked card for the same pick be
     * replaced in place by this unlocked card, not removed and inserted again.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        other is BaseExpertPicksCardModel && pickId == other.pickId

    /**
     * pickId is not compared again because areItemsSame has already matched it.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean =
        // false for anything that is not an ExpertPicksUnlockedCardModel like
        // an ExpertPicksLockedCardModel
        other is ExpertPicksUnlockedCardModel &&
            leagueDesc == other.leagueDesc &&
            relatedGameId == other.relatedGameId &&
            expert == other.expert &&
            writeup == other.writeup &&
            isWriteupExpanded == other.isWriteupExpanded &&
            selection == other.selection

    companion object {
        /**
         * The pattern keeps at most one decimal and drops a trailing zero: 150.0 formats as "150",
         * -110.5 as "-110.5", and 2.25 as "2.2" under DecimalFormat's default half-even rounding.
         */
        private val decimalFormatter = DecimalFormat("0.#")

        /** Constructs an [ExpertPicksUnlockedCardModel]. May return a nullable object. */
        fun build(expertPick: ExpertPick, isWriteupExpanded: Boolean, displayGameInfo: Boolean) =
            expertPick.pickGame?.let {
                // The same fallback from relatedTeamId to relatedPlayerTeamId feeds the team id,
                // logo URL and color below, so all three refer to the same team.
                ExpertPicksUnlockedCardModel(
                    pickId = expertPick.expertPickId,
                    leagueDesc = it.leagueDesc,
                    relatedGameId = it.gameId,
                    expert = ExpertModel.build(
                        expertPick,
                        leagueInt = it.leagueInt
                    ),
                    writeup = expertPick.pickInfo.writeup,
                    isWriteupExpanded = isWriteupExpanded,
                    selection = ExpertPickUnlockedSelection(
                        gradientColorArray = buildGradientColorArray(it, expertPick),
                        pickMadeOn = expertPick.createdAt?.let { createdAt ->
                            if (expertPick.unit == 1.0) {
                                // The singular string is used only when unit is exactly 1.0. Any
                                // other value, such as 0.5 or 2.0, uses the plural one. Both pass
                                // the unit through toString, so 1.0 appears as "1.0". No createdAt
                                // means no pickMadeOn text.
                                SportCaster.getInstance().resources.getString(
                                    R.string.expert_pick_pick_made_and_unit,
                                    createdAt,
                                    expertPick.unit.toString()
                                )
                            } else {
                                SportCaster.getInstance().resources.getString(
                                    R.string.expert_pick_pick_made_and_unit_plural,
                                    createdAt,
                                    expertPick.unit.toString()
                                )
                            }
                        },
                        result = expertPick.pickInfo.result,
                        relatedPlayerId = expertPick.pickInfo.relatedPlayerId,
                        relatedPlayerHeadshotUrl = buildPlayerHeadshotUrl(
                            it,
                            expertPick.pickInfo.relatedPlayerId
                        ),
                        relatedTeamId = expertPick.pickInfo.relatedTeamId ?: expertPick.pickInfo.relatedPlayerTeamId,
                        relatedTeamLogoUrl = buildRelatedTeamLogoUrl(it, expertPick.pickInfo.relatedTeamId ?: expertPick.pickInfo.relatedPlayerTeamId),
                        relatedTeamColorInt = buildRelatedTeamColorInt(it, expertPick.pickInfo.relatedTeamId ?: expertPick.pickInfo.relatedPlayerTeamId),
                        side = expertPick.pickInfo.side,
                        expertsPick = expertPick.pickInfo.label,
                        expertsOdds = expertPick.pickInfo.odds?.let { odds ->
                            if (odds >= 0) {
                                // Zero and positive odds are wrapped in the positive-odds string
                                // around the formatted number, so 150.0 passes "150". Negative
                                // odds keep the formatter's minus sign and get no wrapping, so
                                // -110.0 shows as "-110".
                                SportCaster.getInstance().getString(
                                    R.string.expert_picks_positive_odds,
                                    decimalFormatter.format(odds)
                                )
                            } else {
                                decimalFormatter.format(odds)
                            }
                        },
                        playerOrTeamName = buildPlayerOrTeamName(it, expertPick),
                        subLabel = buildSubLabel(expertPick),
                        gameInfo = if (displayGameInfo) buildGameInfo(it) else null
                    )
                )
            }

        /**
         * Branches are checked in order, so a prop pick uses the server sub-label even if another
         * flag is also set. A pick with none of the flags gets no sub-label.
         */
        private fun buildSubLabel(expertPick: ExpertPick) = when {
            expertPick.isPropPick ->
                getDisplaySubLabelFromServerSubLabel(
                    expertPick.pickInfo.subLabel
                )
            expertPick.isOverUnder -> SportCaster.getInstance().getString(
                R.string.expert_picks_standard_type_over_under
            )
            expertPick.isMoneyLine -> SportCaster.getInstance().getString(
                R.string.expert_picks_standard_type_money_line
            )
            expertPick.isSpread -> SportCaster.getInstance().getString(
                R.string.expert_picks_standard_type_spread
            )
            else -> null
        }

        private fun buildPlayerOrTeamName(
            gameMeta: ExpertPickGame,
            expertPick: ExpertPick
        ): String? {
            // Over/under picks name no player or team, so no name is shown for them.
            if (expertPick.pickInfo.marketType == "OVER_UNDER") {
                return null
            }
            val relatedTeamId =
                expertPick.pickInfo.relatedTeamId ?: expertPick.pickInfo.relatedPlayerTeamId
            val leftTeam: ExpertPickGameTeam? = gameMeta.leftTeam
            val rightTeam: ExpertPickGameTeam? = gameMeta.rightTeam
            // if related player name available, use it
            if (expertPick.pickInfo.relatedPlayerName.isNullOrEmpty().not()) {
                return expertPick.pickInfo.relatedPlayerName
            }
            // else if related team id available, use appropriate team
            return if (relatedTeamId.isNullOrEmpty().not()) {
                // The right team is checked before the left. In soccer leagues a null medium name
                // falls back to the team's location. For example, a soccer pick on the left team
                // with no medium name shows the left team's location. Other leagues return the
                // medium name even when it is null.
                if (rightTeam != null && relatedTeamId == rightTeam.id) {
                    if (Constants.isSoccerLeague(gameMeta.leagueInt)) {
                        rightTeam.mediumName ?: rightTeam.location
                    } else {
                        rightTeam.mediumName
                    }
                } else if (leftTeam != null && relatedTeamId == leftTeam.id) {
                    if (Constants.isSoccerLeague(gameMeta.leagueInt)) {
                        leftTeam.mediumName ?: leftTeam.location
                    } else {
                        leftTeam.mediumName
                    }
                } else {
                    // A team id that matches neither team gives no name.
                    null
                }
            } else {
                null
            }
        }

        private fun buildPlayerHeadshotUrl(
            gameMeta: ExpertPickGame,
            relatedPlayerId: String?
        ): String? =
            relatedPlayerId?.let {
                // Runs only when a player id is present, and builds the URL from the game's league
                // and that id.
                PlayerImageHelper.getPlayerImageUrl(
                    gameMeta.leagueInt, it,
                    true
                )
            }

        private fun buildRelatedTeamLogoUrl(
            gameMeta: ExpertPickGame,
            relatedTeamId: String?
        ): String? {
            val leftTeam: ExpertPickGameTeam? = gameMeta.leftTeam
            val rightTeam: ExpertPickGameTeam? = gameMeta.rightTeam

            // A null team id short-circuits to null. Unlike buildPlayerOrTeamName, the left team
            // is checked first here.
            return when {
                relatedTeamId == null -> null
                leftTeam != null && relatedTeamId == leftTeam.id -> leftTeam.logoUrl
                rightTeam != null && relatedTeamId == rightTeam.id -> rightTeam.logoUrl
                else -> null
            }
        }

        private fun buildRelatedTeamColorInt(gameMeta: ExpertPickGame?, relatedTeamId: String?): Int? {
            val leftTeam: ExpertPickGameTeam? = gameMeta?.leftTeam
            val rightTeam: ExpertPickGameTeam? = gameMeta?.rightTeam

            // The team id is compared with each team's id by equality, left before right, and a
            // missing team contributes a null id and null color. With no match the result is null.
            return when (relatedTeamId) {
                leftTeam?.id -> leftTeam?.colorInt
                rightTeam?.id -> rightTeam?.colorInt
                else -> null
            }
        }

        /**
         * The related team id uses the same fallback as build, so the gradient follows the team
         * that the pick names.
         */
        @ColorInt
        private fun buildGradientColorArray(
            gameMeta: ExpertPickGame,
            expertPick: ExpertPick
        ): IntArray {
            val relatedTeamId =
                expertPick.pickInfo.relatedTeamId ?: expertPick.pickInfo.relatedPlayerTeamId
            val leftTeam: ExpertPickGameTeam? = gameMeta.leftTeam
            val rightTeam: ExpertPickGameTeam? = gameMeta.rightTeam

            // A pick on one team gives two stops of that team's color, which is a solid fill. A
            // pick tied to neither team blends the left color into the right one. For example,
            // with left red and right blue, a pick on the right team gives [blue, blue].
            return if (leftTeam != null && rightTeam != null) {
                when {
                    relatedTeamId == leftTeam.id -> intArrayOf(
                        leftTeam.colorInt,
                        leftTeam.colorInt
                    )
                    relatedTeamId == rightTeam.id -> intArrayOf(
                        rightTeam.colorInt,
                        rightTeam.colorInt
                    )
                    else -> intArrayOf(leftTeam.colorInt, rightTeam.colorInt)
                }
            } else {
                // With either team missing, both stops are 0, which as a color int is fully
                // transparent.
                intArrayOf(0, 0)
            }
        }
    }
}
