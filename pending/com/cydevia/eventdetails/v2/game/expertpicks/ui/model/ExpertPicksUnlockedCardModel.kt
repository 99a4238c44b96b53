/*
 * Turns an ExpertPick and the game's GameTrackerMetaModel into a card model for a pick whose
 * details are visible, and gives a list adapter the rules to match and rebind it. The companion
 * build method works out the related team once, using relatedTeamId or else relatedPlayerTeamId.
 * Small helpers look that team up in the game's left and right team metadata to get the gradient,
 * logo and color. Display strings come from app resources through SportCaster, so that singleton
 * must be ready before build runs.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksHorizontalListItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.common.getDisplaySubLabelFromServerSubLabel
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.ExpertPick
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

import java.text.DecimalFormat

/**
 * Hot streak display is always off for this card: the base class gets isHotstreak false and no
 * streak texts, whatever the expert's record.
 */
class ExpertPicksUnlockedCardModel(pickId: String,
                                   leagueDesc: String,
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
        isHotstreak = false,
        hotStreakText = null,
        hotStreakLastText = null
), IExpertPicksItem, IExpertPicksHorizontalListItem {

    /**
     * Identity is the pick id alone, and any BaseExpertPicksCardModel can match. A card of a
     * different type for the same pick counts as the same row, so a switch between them is
     * reported as a content change rather than a remove and insert.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is BaseExpertPicksCardModel && pickId == other.pickId
    }

    /**
     * Content equality needs this exact type, so a pair that areItemsSame matched across types is
     * always treated as changed and rebound; pickId is left out because areItemsSame already
     * compared it.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return (other is ExpertPicksUnlockedCardModel &&
                leagueDesc == other.leagueDesc &&
                expert == other.expert &&
                writeup == other.writeup &&
                isWriteupExpanded == other.isWriteupExpanded &&
                selection == other.selection
                )
    }

    companion object {

        /**
         * Shared odds formatter with at most one decimal digit and no trailing zero, so 150.0
         * formats as 150 and -110.5 as -110.5.
         */
        private val decimalFormatter = DecimalFormat("0.#")

        /**
         * A null createdAt leaves the detail line null, and null odds leave the odds text null;
         * every other selection field is derived from the pick and the game metadata.
         */
        fun build(gameMeta: GameTrackerMetaModel, expertPick: ExpertPick, isWriteupExpanded: Boolean): ExpertPicksUnlockedCardModel {
            return ExpertPicksUnlockedCardModel(
                    pickId = expertPick.expertPickId,
                    leagueDesc = gameMeta.leagueDesc,
                    expert = ExpertModel.build(
                            expertPick = expertPick,
                            sportCode = gameMeta.leagueId
                    ),
                    writeup = expertPick.pick.writeup,
                    isWriteupExpanded = isWriteupExpanded,
                    selection = ExpertPickUnlockedSelection(
                            gradientColors = buildGradientColorArray(gameMeta, expertPick),
                            expertPickDetailAttributedString = expertPick.createdAt?.let {
                                // An exact comparison with 1.0 picks the singular string; any
                                // other unit, such as 1.5 or 2.0, uses the plural one.
                                if (expertPick.unit == 1.0) {
                                    SportCaster.getInstance().resources.getString(
                                            R.string.expert_pick_pick_made_and_unit,
                                            expertPick.createdAt,
                                            expertPick.unit.toString()
                                    )
                                } else {
                                    SportCaster.getInstance().resources.getString(
                                            R.string.expert_pick_pick_made_and_unit_plural,
                                            expertPick.createdAt,
                                            expertPick.unit.toString()
                                    )
                                }
                            },
                            expertPickResultText = expertPick.pick.result,
                            relatedPlayerId = expertPick.pick.relatedPlayerId,
                            relatedPlayerHeadshotUrl = buildPlayerHeadshotUrl(gameMeta, expertPick.pick.relatedPlayerId),
                            relatedTeamId = expertPick.pick.relatedTeamId ?: expertPick.pick.relatedPlayerTeamId,
                            relatedTeamLogoLightUrl = buildRelatedTeamLogoUrl(gameMeta, expertPick.pick.relatedTeamId ?: expertPick.pick.relatedPlayerTeamId),
                            relatedTeamColorInt = buildRelatedTeamColorInt(gameMeta, expertPick.pick.relatedTeamId ?: expertPick.pick.relatedPlayerTeamId),
                            expertPickSide = expertPick.pick.side,
                            expertPickLabel = expertPick.pick.label,
                            expertPickOdds = expertPick.pick.odds?.let { odds ->
                                if (odds >= 0) {
                                    // Zero and positive odds are wrapped in the positive-odds
                                    // resource string, so 150.0 goes in as 150. Negative odds
                                    // already carry their minus sign and are shown as the bare
                                    // formatted number.
                                    SportCaster.getInstance().getString(
                                            R.string.expert_picks_positive_odds,
                                            decimalFormatter.format(odds)
                                    )
                                } else {
                                    decimalFormatter.format(odds)
                                }
                            },
                            expertPickPlayerOrTeamName = buildPlayerOrTeamName(gameMeta, expertPick),
                            expertPickSubLabel = buildSubLabel(expertPick),
                            framedImageRes = null
                    )
            )
        }

        /**
         * The checks run in a fixed order, so a pick flagged as both a prop and a standard type
         * gets the prop sub label; a pick matching none of the four flags gets no sub label.
         */
        private fun buildSubLabel(expertPick: ExpertPick): String? {
            return if (expertPick.isPropPick) {
                getDisplaySubLabelFromServerSubLabel(expertPick.pick.subLabel)
            } else if (expertPick.isOverUnder) {
                SportCaster.getInstance().getString(R.string.expert_picks_standard_type_over_under)
            } else if (expertPick.isMoneyLine) {
                SportCaster.getInstance().getString(R.string.expert_picks_standard_type_money_line)
            } else if (expertPick.isSpread) {
                SportCaster.getInstance().getString(R.string.expert_picks_standard_type_spread)
            } else {
                null
            }
        }

        private fun buildPlayerOrTeamName(gameMeta: GameTrackerMetaModel, expertPick: ExpertPick): String? {
            // Over/under picks never show a name, even when a related player name is present.
            if (expertPick.pick.marketType == "OVER_UNDER") {
                return null
            }

            // Same fallback as in build, so a player pick is tied to the player's team.
            val relatedTeamId = expertPick.pick.relatedTeamId ?: expertPick.pick.relatedPlayerTeamId

            val relatedPlayerName = expertPick.pick.relatedPlayerName

            // A non-empty player name wins over any team; the team is looked up only when the name
            // is null or empty.
            if (relatedPlayerName?.isNotEmpty() == true) {
                return expertPick.pick.relatedPlayerName
            } else if (relatedTeamId?.isEmpty() == false) {
                // Team ids here are strings and are matched against the numeric home and away ids
                // turned into text; an id matching neither team yields null.
                return if (relatedTeamId == gameMeta.homeTeam.id.toString()) {
                    // Soccer leagues fall back to the team location when mediumName is null; other
                    // leagues return mediumName even when it is null.
                    if (Constants.isSoccerLeague(gameMeta.leagueId)) {
                        gameMeta.homeTeam.mediumName ?: gameMeta.homeTeam.location
                    } else {
                        gameMeta.homeTeam.mediumName
                    }
                } else if (relatedTeamId == gameMeta.awayTeam.id.toString()) {
                    if (Constants.isSoccerLeague(gameMeta.leagueId)) {
                        gameMeta.awayTeam.mediumName ?: gameMeta.awayTeam.location
                    } else {
                        gameMeta.awayTeam.mediumName
                    }
                } else {
                    null
                }
            }
            // Reached when there is neither a player name nor a non-empty team id.
            return null
        }

        // Pass back the team colors, or if it's a player pass back the player's team colors
        private fun buildGradientColorArray(gameMeta: GameTrackerMetaModel, expertPick: ExpertPick): IntArray {
            // Matching uses leftTeamMeta and rightTeamMeta, not homeTeam and awayTeam as
            // buildPlayerOrTeamName does.
            val relatedTeamId = expertPick.pick.relatedTeamId ?: expertPick.pick.relatedPlayerTeamId

            return if (relatedTeamId == gameMeta.leftTeamMeta.id.toString()) {
                intArrayOf(gameMeta.leftTeamMeta.color, gameMeta.leftTeamMeta.color)
            } else if (relatedTeamId == gameMeta.rightTeamMeta.id.toString()) {
                intArrayOf(gameMeta.rightTeamMeta.color, gameMeta.rightTeamMeta.color)
            } else {
                // With no matching team, such as a null or unknown id, the gradient runs from the
                // left team color to the right team color; a match gives a solid gradient with the
                // same color twice.
                intArrayOf(gameMeta.leftTeamMeta.color, gameMeta.rightTeamMeta.color)
            }
        }

        /**
         * A null player id gives no URL; otherwise the league id and player id are passed to
         * PlayerImageHelper.
         */
        private fun buildPlayerHeadshotUrl(gameMeta: GameTrackerMetaModel, relatedPlayerId: String?): String? {
            return relatedPlayerId?.let {
                PlayerImageHelper.getPlayerImageUrl(gameMeta.leagueId, it, true)
            }
        }

        /**
         * Only the two teams in this game have a logo here; a null or unknown team id gives null.
         */
        private fun buildRelatedTeamLogoUrl(gameMeta: GameTrackerMetaModel, relatedTeamId: String?): String? {
            return when (relatedTeamId) {
                null -> null
                gameMeta.leftTeamMeta.id.toString() -> gameMeta.leftTeamMeta.teamLogoUrl
                gameMeta.rightTeamMeta.id.toString() -> gameMeta.rightTeamMeta.teamLogoUrl
                else -> null
            }
        }

        /**
         * A null id has no branch of its own, but it can never equal either team's id text, so it
         * also falls through to null.
         */
        private fun buildRelatedTeamColorInt(gameMeta: GameTrackerMetaModel, relatedTeamId: String?): Int? {
            return when (relatedTeamId) {
                gameMeta.leftTeamMeta.id.toString() -> gameMeta.leftTeamMeta.color
                gameMeta.rightTeamMeta.id.toString() -> gameMeta.rightTeamMeta.color
                else -> null
            }
        }
    }

}
