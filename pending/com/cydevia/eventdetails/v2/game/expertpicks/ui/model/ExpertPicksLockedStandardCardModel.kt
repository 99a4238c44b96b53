/*
 * Builds and compares the display model for a locked standard expert-pick card. The companion
 * build() takes a game's metadata and an ExpertPick and fills each field through private helpers,
 * most of which format text with SportCaster's string resources. Each card has a left and a right
 * slot. For OVER_UNDER picks the left slot holds the over and the right slot holds the under; for
 * other markets each slot's team id is matched against the home team, then the away team, to
 * choose whose name and odds to show. The two diff methods let a list adapter match cards by pick
 * id and redraw a card only when a shown field has changed.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.server.ExpertPickConstants
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksHorizontalListItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.ExpertPick
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksCardClickTrackingInfo
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ExpertPicksLockedStandardCardModel(
		pickId: String,
		leagueDesc: String,
		expert: ExpertModel,
		writeup: String?,
		isWriteupExpanded: Boolean,
		val result: ExpertPickConstants.Result?,
		val gradientColorArray: IntArray,
		val relatedLeftTeamLogoUrl: String?,
		val relatedRightTeamLogoUrl: String?,
		val subLabel: String,
		val leftOddsLabel: String?,
		val leftOddsValue: String?,
		val rightOddsLabel: String?,
		val rightOddsValue: String?,
		val subscribeButtonTitle: String,
		trackingSpec: ExpertPicksCardClickTrackingInfo
) : BaseExpertPicksCardModel(pickId, leagueDesc, expert, writeup, isWriteupExpanded, true, trackingSpec), IExpertPicksItem, IExpertPicksHorizontalListItem {

	override fun areItemsSame(other: IDiffCompare): Boolean {
		// Matches against any BaseExpertPicksCardModel, not only this type. If a card with the
		// same pickId changes type, it is treated as the same item, and areContentsSame then
		// returns false, so the row is rebound instead of removed and reinserted.
		return other is BaseExpertPicksCardModel && pickId == other.pickId
	}

	override fun areContentsSame(other: IDiffCompare): Boolean {
		if (other is ExpertPicksLockedStandardCardModel) {
			// The gradient uses contentEquals because == on an IntArray compares references. Each
			// build creates a new array, so == would mark every rebuilt card as changed.
			return leagueDesc == other.leagueDesc
					&& expert == other.expert
					&& writeup == other.writeup
					&& isWriteupExpanded == other.isWriteupExpanded
					&& result == other.result
					&& gradientColorArray.contentEquals(other.gradientColorArray)
					&& subLabel == other.subLabel
					&& subscribeButtonTitle == other.subscribeButtonTitle
					&& relatedLeftTeamLogoUrl == other.relatedLeftTeamLogoUrl
					&& relatedRightTeamLogoUrl == other.relatedRightTeamLogoUrl
					&& leftOddsLabel == other.leftOddsLabel
					&& leftOddsValue == other.leftOddsValue
					&& rightOddsLabel == other.rightOddsLabel
					&& rightOddsValue == other.rightOddsValue
		}
		// A different card type with the same pick id always counts as changed content.
		return false
	}

	companion object {

		fun build(gameMeta: GameTrackerMetaModel,
				expertPick: ExpertPick,
				isWriteupExpanded: Boolean
		): ExpertPicksLockedStandardCardModel {
			// Arguments are positional and must follow the constructor order. The helpers are
			// called with true for the left slot and false for the right.
			return ExpertPicksLockedStandardCardModel(
					expertPick.expertPickId,
					gameMeta.leagueDesc,
					ExpertModel.build(expertPick, gameMeta.leagueId),
					expertPick.pick.writeup,
					isWriteupExpanded,
					expertPick.pick.result,
					buildGradientColorArray(gameMeta),
					buildRelatedTeamLogoUrl(gameMeta, true),
					buildRelatedTeamLogoUrl(gameMeta, false),
					buildSubLabel(expertPick),
					buildTeamOddsLabel(gameMeta, expertPick, true),
					buildTeamOddsValue(gameMeta, expertPick, true),
					buildTeamOddsLabel(gameMeta, expertPick, false),
					buildTeamOddsValue(gameMeta, expertPick, false),
					buildSubscribeButtonTitle(expertPick),
					ExpertPicksCardClickTrackingInfo.buildForLockedCard(gameMeta.leagueId, expertPick)
			)
		}

		private fun buildTeamOddsLabel(gameMeta: GameTrackerMetaModel, expertPick: ExpertPick, isLeftTeam: Boolean): String? {
			val marketType = expertPick.pick.marketType
			// For over/under picks the slot does not depend on a team: left is the over, right is
			// the under. For example, an overUnder of 47.5 is formatted into both strings, and the
			// unknown variants are used when the total is missing.
			if (marketType == "OVER_UNDER") {
				val overUnder = gameMeta.oddsOverUnderInfo?.overUnder
				return if (overUnder != null) {
					if (isLeftTeam) {
						SportCaster.getInstance().getString(R.string.expert_picks_standard_locked_over, overUnder)
					}
					else {
						SportCaster.getInstance().getString(R.string.expert_picks_standard_locked_under, overUnder)
					}
				}
				else {
					if (isLeftTeam) SportCaster.getInstance().getString(R.string.expert_picks_standard_locked_over_unknown)
					else SportCaster.getInstance().getString(R.string.expert_picks_standard_locked_under_unknown)
				}
			}
			else {
				// A null id for the slot's team yields no label. A slot whose team is neither home
				// nor away also falls through to null.
				val teamId = if (isLeftTeam) gameMeta.leftTeamMeta.id?.toInt() else gameMeta.rightTeamMeta.id?.toInt()
				return if (teamId == null) {
					null
				}
				else if (gameMeta.homeTeam.id != null && teamId == gameMeta.homeTeam.id?.toInt()) {
					when (marketType) {
						"MONEY_LINE" -> gameMeta.homeTeam.shortName ?: gameMeta.homeTeam.abbr
						"POINT_SPREAD" -> {
							val odds = gameMeta.homeOddsInfo?.spreadOrRunLineCurrent
							val teamName = gameMeta.homeTeam.shortName ?: gameMeta.homeTeam.abbr
							// For example, a short name of Bears and a current spread of -3.5 give
							// "Bears -3.5". With no spread, the label is just the team name, which
							// falls back to the abbreviation when the short name is missing.
							if (odds != null) "$teamName $odds" else "$teamName"
						}
						else -> null
					}
				}
				else if (gameMeta.awayTeam.id != null && teamId == gameMeta.awayTeam.id?.toInt()) {
					when (marketType) {
						"MONEY_LINE" -> gameMeta.awayTeam.shortName ?: gameMeta.awayTeam.abbr
						"POINT_SPREAD" -> {
							val odds = gameMeta.awayOddsInfo?.spreadOrRunLineCurrent
							val teamName = gameMeta.awayTeam.shortName ?: gameMeta.awayTeam.abbr
							if (odds != null) "$teamName $odds" else "$teamName"
						}
						else -> null
					}
				}
				else {
					null
				}
			}
		}

		/**
		 * Resolves the slot the same way as buildTeamOddsLabel, so a label and its value always
		 * refer to the same side. Every present odds figure goes through the same odds format
		 * string.
		 */
		private fun buildTeamOddsValue(gameMeta: GameTrackerMetaModel, expertPick: ExpertPick, isLeftTeam: Boolean): String? {
			val marketType: String = expertPick.pick.marketType
			if (marketType == "OVER_UNDER") {
				return when {
					isLeftTeam -> {
						val overOdds = gameMeta.oddsOverUnderInfo?.overOdds
						if (overOdds != null) {
							SportCaster.getInstance().getString(R.string.expert_picks_standard_locked_odds, overOdds)
						}
						else {
							null
						}
					}
					else -> {
						val underOdds = gameMeta.oddsOverUnderInfo?.underOdds
						if (underOdds != null) {
							SportCaster.getInstance().getString(R.string.expert_picks_standard_locked_odds, underOdds)
						}
						else {
							null
						}
					}
				}
			}
			else {
				val teamId = if (isLeftTeam) gameMeta.leftTeamMeta.id?.toInt() else gameMeta.rightTeamMeta.id?.toInt()
				return when {
					teamId == null -> {
						null
					}
					gameMeta.homeTeam.id != null && teamId == gameMeta.homeTeam.id?.toInt() -> {
						val oddsInfo = gameMeta.homeOddsInfo
						// A team with no odds info gives a null value for every market type.
						if (oddsInfo == null) {
							null
						}
						else when (marketType) {
							"MONEY_LINE" -> {
								val moneyLine = oddsInfo.moneyLineCurrent
								if (moneyLine != null) {
									SportCaster.getInstance().getString(R.string.expert_picks_standard_locked_odds, moneyLine)
								}
								else {
									null
								}
							}
							"POINT_SPREAD" -> {
								// The label shows spreadOrRunLineCurrent, the line itself, while
								// this value shows spreadOrRunLineOddsCurrent, the price for that
								// line.
								val pointSpread = oddsInfo.spreadOrRunLineOddsCurrent
								if (pointSpread != null) {
									SportCaster.getInstance().getString(R.string.expert_picks_standard_locked_odds, pointSpread)
								}
								else {
									null
								}
							}
							else -> null
						}
					}
					gameMeta.awayTeam.id != null && teamId == gameMeta.awayTeam.id?.toInt() -> {
						val oddsInfo = gameMeta.awayOddsInfo
						if (oddsInfo == null) {
							null
						}
						else when (marketType) {
							"MONEY_LINE" -> {
								val moneyLine = oddsInfo.moneyLineCurrent
								if (moneyLine != null) {
									SportCaster.getInstance().getString(R.string.expert_picks_standard_locked_odds, moneyLine)
								}
								else {
									null
								}
							}
							"POINT_SPREAD" -> {
								val pointSpread = oddsInfo.spreadOrRunLineOddsCurrent
								if (pointSpread != null) {
									SportCaster.getInstance().getString(R.string.expert_picks_standard_locked_odds, pointSpread)
								}
								else {
									null
								}
							}
							else -> null
						}
					}
					else -> {
						null
					}
				}
			}
		}

		/**
		 * Logos come straight from the slot's team meta and are not matched to home or away,
		 * unlike the odds helpers.
		 */
		private fun buildRelatedTeamLogoUrl(gameMeta: GameTrackerMetaModel, isLeftTeam: Boolean): String? {
			return when {
				isLeftTeam -> {
					gameMeta.leftTeamMeta.teamLogoUrl
				}
				else -> {
					gameMeta.rightTeamMeta.teamLogoUrl
				}
			}
		}

		/**
		 * The flags are checked in this order and the first true one wins. A pick with none of
		 * them set gets an empty sub-label.
		 */
		private fun buildSubLabel(expertPick: ExpertPick): String {
			return when {
				expertPick.isMoneyLine -> {
					SportCaster.getInstance().getString(R.string.expert_picks_standard_type_money_line)
				}
				expertPick.isOverUnder -> {
					SportCaster.getInstance().getString(R.string.expert_picks_standard_type_over_under)
				}
				expertPick.isSpread -> {
					SportCaster.getInstance().getString(R.string.expert_picks_standard_type_against_the_spread)
				}
				else -> {
					""
				}
			}
		}

		private fun buildSubscribeButtonTitle(expertPick: ExpertPick): String {
			// Falls back to the last name, then to an empty string, when the first name is missing
			val firstName = expertPick.expert.firstName ?: expertPick.expert.lastName ?: ""
			return SportCaster.getInstance().getString(R.string.expert_picks_locked_subscribe, firstName)
		}

		/**
		 * Two entries, left team color first and then right, in the same slot order as the logos.
		 */
		private fun buildGradientColorArray(gameMeta: GameTrackerMetaModel): IntArray {
			return intArrayOf(gameMeta.leftTeamMeta.color, gameMeta.rightTeamMeta.color)
		}
	}
}
