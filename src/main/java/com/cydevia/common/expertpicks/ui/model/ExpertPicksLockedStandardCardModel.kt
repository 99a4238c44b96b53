/*
 * Builds the display model for a locked standard expert pick card from an ExpertPick, turning its
 * game, market type and odds into ready-made label strings, team logo URLs and a two-color
 * gradient. The companion build method is the entry point: it returns null when the pick has no
 * game, otherwise it calls private helpers that branch on pickInfo.marketType ("OVER_UNDER",
 * "MONEY_LINE", "POINT_SPREAD") to fill the left and right columns, with left meaning over and
 * right meaning under for over/under picks. All text comes from SportCaster.instance string
 * resources. areItemsSame and areContentsSame let a list diff match cards by pickId and detect
 * field changes.
 */
package com.cydevia.common.expertpicks.ui.model

import android.graphics.Color
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.expertpicks.data.ExpertPick
import com.cydevia.common.expertpicks.data.ExpertPickGame
import com.cydevia.common.expertpicks.server.ExpertPickConstants
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksHorizontalListItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Locked Standard Expert Picks card model
 * - Picks with MoneyLine/Spread/OverUnder pickTypes
 */
class ExpertPicksLockedStandardCardModel(
    pickId: String,
    leagueDesc: String,
    expert: ExpertModel,
    writeup: String?,
    isWriteupExpanded: Boolean,
    val result: ExpertPickConstants.Result?,
    /**
     * 2 color int array for left team and right team
     */
    val gradientColorArray: IntArray,
    val relatedLeftTeamLogoUrl: String?,
    val relatedRightTeamLogoUrl: String?,
    /**
     * Sort of weird Standard Picks have a header label - this would be the
     * label for that, currently expressing the pick type, money line, spread, over/under
     */
    val subLabel: String,
    val leftOddsLabel: String?,
    /**
     * Can be null for over/under pick
     */
    val leftOddsValue: String?,
    val rightOddsLabel: String?,
    /**
     * Can be null for over/under pick
     */
    val rightOddsValue: String?,
    val subscribeButtonTitle: String) :
    BaseExpertPicksCardModel(pickId, leagueDesc, expert, writeup, isWriteupExpanded, true),
    IExpertPicksItem, IExpertPicksHorizontalListItem, IPicksTabItem {

    /**
     * Accepts any BaseExpertPicksCardModel with the same pickId, so a different card subtype for
     * the same pick counts as the same item, and areContentsSame then reports it changed because
     * it requires this exact type.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other is BaseExpertPicksCardModel && this.pickId == other.pickId)
    }

    /**
     * Every constructor field is compared; gradientColorArray uses contentEquals because == on
     * IntArray compares references, so two builds from identical data would otherwise never match.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is ExpertPicksLockedStandardCardModel &&
                 this.leagueDesc == other.leagueDesc &&
                 this.expert == other.expert &&
                 this.writeup == other.writeup &&
                 this.isWriteupExpanded == other.isWriteupExpanded &&
                 this.result == other.result &&
                 this.gradientColorArray.contentEquals(other.gradientColorArray) &&
                 this.subLabel == other.subLabel &&
                 this.subscribeButtonTitle == other.subscribeButtonTitle &&
                 this.relatedLeftTeamLogoUrl == other.relatedLeftTeamLogoUrl &&
                 this.relatedRightTeamLogoUrl == other.relatedRightTeamLogoUrl &&
                 this.leftOddsLabel == other.leftOddsLabel &&
                 this.leftOddsValue == other.leftOddsValue &&
                 this.rightOddsLabel == other.rightOddsLabel &&
                 this.rightOddsValue == other.rightOddsValue
    }

    companion object {
        fun build(expertPick: ExpertPick, isWriteupExpanded: Boolean): ExpertPicksLockedStandardCardModel? {
            // A pick without a game produces no card, so callers must handle the null result.
            val pickGame = expertPick.pickGame ?: return null
            return ExpertPicksLockedStandardCardModel(
                    expertPick.expertPickId,
                    pickGame.leagueDesc,
                    ExpertModel.build(expertPick, pickGame.leagueInt),
                    expertPick.pickInfo.writeup,
                    isWriteupExpanded,
                    expertPick.pickInfo.result,
                    buildGradientColorArray(pickGame),
                    buildRelatedTeamLogoUrl(pickGame, true),
                    buildRelatedTeamLogoUrl(pickGame, false),
                    buildSubLabel(expertPick),
                    buildTeamOddsLabel(pickGame, expertPick, true),
                    buildTeamOddsValue(pickGame, expertPick, true),
                    buildTeamOddsLabel(pickGame, expertPick, false),
                    buildTeamOddsValue(pickGame, expertPick, false),
                    buildSubscribeButtonTitle(expertPick))
        }

        /**
         * Over/under picks label the left column as over and the right as under, formatted with
         * the game's overUnder value; for example, overUnder 47.5 feeds 47.5 into both the over
         * and under strings.
         */
        private fun buildTeamOddsLabel(pickGame: ExpertPickGame, expertPick: ExpertPick, isLeftTeam: Boolean): String? {
            if (expertPick.pickInfo.marketType == "OVER_UNDER") {
                val overUnderLabel = pickGame.oddsOverUnderInfo?.overUnder?.let {
                    if (isLeftTeam) {
                        SportCaster.instance.getString(R.string.expert_picks_standard_locked_over, it)
                    } else {
                        SportCaster.instance.getString(R.string.expert_picks_standard_locked_under, it)
                    }
                }

                // When there is no overUnder value, the fixed unknown strings are used, so an
                // over/under label is never null.
                if (overUnderLabel != null) return overUnderLabel
                if (isLeftTeam) return SportCaster.instance.getString(R.string.expert_picks_standard_locked_over_unknown)
                return SportCaster.instance.getString(R.string.expert_picks_standard_locked_under_unknown)
            } else {
                // For other markets the label comes from the side's team; it is null when that
                // team is missing or the market type is not recognised.
                val team = if (isLeftTeam) pickGame.leftTeam else pickGame.rightTeam
                val odds = if (isLeftTeam) pickGame.leftOddsInfo else pickGame.rightOddsInfo
                return team?.let {
                    when (expertPick.pickInfo.marketType) {
                        "MONEY_LINE" -> {
                            // shortName falls back to abbr, and the label is null if both are
                            // null.
                            it.shortName ?: it.abbr
                        }
                        "POINT_SPREAD" -> {
                            // The current spread is appended after a space, for example a short
                            // name followed by " -3.5"; without a spread only the name is shown.
                            val spread = odds?.spreadOrRunLineCurrent
                            if (spread != null) "${it.shortName ?: it.abbr} $spread"
                            else it.shortName ?: it.abbr
                        }
                        else -> null
                    }
                }
            }
        }

        /**
         * Produces the odds text for one side: overOdds or underOdds for over/under picks,
         * otherwise the side's money line or spread odds by market type, each passed through the
         * same odds format string; null whenever the needed value or odds info is missing.
         */
        private fun buildTeamOddsValue(pickGame: ExpertPickGame, expertPick: ExpertPick, isLeftTeam: Boolean): String? {
            if (expertPick.pickInfo.marketType == "OVER_UNDER") {
                return ((if (isLeftTeam) pickGame.oddsOverUnderInfo?.overOdds
                else pickGame.oddsOverUnderInfo?.underOdds)?.let {
                    SportCaster.instance.getString(R.string.expert_picks_standard_locked_odds, it)
                })
            } else {
                return (if (isLeftTeam) pickGame.leftOddsInfo
                else pickGame.rightOddsInfo)?.let {
                    when (expertPick.pickInfo.marketType) {
                        "MONEY_LINE" -> {
                            it.moneyLineCurrent?.let { moneyLine ->
                                SportCaster.instance.getString(R.string.expert_picks_standard_locked_odds, moneyLine)
                            }
                        }
                        "POINT_SPREAD" -> {
                            it.spreadOrRunLineOddsCurrent?.let { spreadOdds ->
                                SportCaster.instance.getString(R.string.expert_picks_standard_locked_odds, spreadOdds)
                            }
                        }
                        else -> null
                    }
                }
            }
        }

        /**
         * Null when the team on that side is missing.
         */
        private fun buildRelatedTeamLogoUrl(pickGame: ExpertPickGame, isLeftTeam: Boolean): String? {
            return if (isLeftTeam) pickGame.leftTeam?.logoUrl
            else pickGame.rightTeam?.logoUrl
        }

        /**
         * Unlike the odds helpers, this one reads the pick's type flags rather than marketType.
         * They are checked in the order money line, over/under, spread, the first true flag wins,
         * and if none is set the result is an empty string.
         */
        private fun buildSubLabel(expertPick: ExpertPick): String {
            return when {
                expertPick.isMoneyLine -> {
                    SportCaster.instance.getString(R.string.expert_picks_standard_type_money_line)
                }
                expertPick.isOverUnder -> {
                    SportCaster.instance.getString(R.string.expert_picks_standard_type_over_under)
                }
                expertPick.isSpread -> {
                    SportCaster.instance.getString(R.string.expert_picks_standard_type_against_the_spread)
                }
                else -> ""
            }
        }

        /**
         * The expert's first name is preferred, then the last name, then an empty string, so the
         * format argument is never null.
         */
        private fun buildSubscribeButtonTitle(expertPick: ExpertPick): String {
            return SportCaster.instance.getString(R.string.expert_picks_locked_subscribe,
                    expertPick.expert.firstName ?: expertPick.expert.lastName ?: "")
        }

        /**
         * Index 0 is the left team and index 1 the right; a missing team or color becomes
         * Color.TRANSPARENT, so the array always has two entries.
         */
        private fun buildGradientColorArray(pickGame: ExpertPickGame): IntArray {
            return intArrayOf(pickGame.leftTeam?.colorInt ?: Color.TRANSPARENT,
                    pickGame.rightTeam?.colorInt ?: Color.TRANSPARENT)
        }
    }
}
