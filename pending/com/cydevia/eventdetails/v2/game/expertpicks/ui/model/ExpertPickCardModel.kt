/*
 * Immutable UI model for one expert-pick card, built from a game's metadata and one ExpertPick
 * through the companion build function. Build works out every display field up front: lock state,
 * a formatted expert name, team logos and player headshot, label and sublabel text, and a styled
 * unit line. Locked cards swap the real label and sublabel for placeholder strings. The two diff
 * methods let a list adapter match cards by pick id and then check whether any displayed field has
 * changed.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.expertpicks.server.ExpertPickConstants
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksHorizontalListItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.ExpertPick
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.Pick
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

/**
 * Holds only ready-to-render values. Nullable fields mean that piece is not shown, and
 * isPlayerProp tells the view whether to show the player headshot or the sublabel logo.
 */
class ExpertPickCardModel(val pickId: String,

                          val leagueDesc: String,
                          val expertId: String?,
                          val expertHeadshotUrl: String?,
                          val expertDisplayName: String,
                          val expertNickName: String?,
                          val expertStreaks: ExpertPicksStreaksModel?,
                          val leftTeamLogoUrl: String?,
                          val rightTeamLogoUrl: String?,
                          val playerHeadshotUrl: String?,
                          // player pic or the sub label logo display, depending on isPlayerProp
                          val isPlayerProp: Boolean,
                          val subLabel: String?,
                          val label: String?,
                          val writeup: String?,
                          val isWriteupExpanded: Boolean,
                          val pickMadeOn: String?,
                          val unit: CharSequence?,
                          val result: ExpertPickConstants.Result?,
                          val isCardUnlocked: Boolean) : IExpertPicksItem, IExpertPicksHorizontalListItem {
    /**
     * Identity rests on pickId alone, so a card whose content changed is still treated as the same
     * row. An object of any other type never matches.
     */
    override fun areItemsSame(otherItem: IDiffCompare): Boolean {
        return (otherItem is ExpertPickCardModel) && pickId == otherItem.pickId
    }

    /**
     * Expects to be called only for pairs that areItemsSame accepted, because it casts without
     * checking the type. The unit is compared by its text, so span styling is ignored, and result
     * is compared only by its heliosResult.
     */
    override fun areContentsSame(otherItem: IDiffCompare): Boolean {
        var other = otherItem as ExpertPickCardModel
        return expertId == other.expertId && leagueDesc == other.leagueDesc && expertHeadshotUrl == other.expertHeadshotUrl && expertDisplayName == other.expertDisplayName && expertNickName == other.expertNickName && leftTeamLogoUrl == other.leftTeamLogoUrl && rightTeamLogoUrl == other.rightTeamLogoUrl && playerHeadshotUrl == other.playerHeadshotUrl && isPlayerProp == other.isPlayerProp && subLabel == other.subLabel && label == other.label && writeup == other.writeup && isWriteupExpanded == other.isWriteupExpanded && pickMadeOn == other.pickMadeOn && unit?.toString() == other.unit?.toString() && result?.heliosResult == other.result?.heliosResult && isCardUnlocked == other.isCardUnlocked && expertStreaks == other.expertStreaks
    }

    companion object {
        fun build(gameMeta: GameTrackerMetaModel, expertPick: ExpertPick, isWriteupExpanded: Boolean): ExpertPickCardModel {
            // Every lock-dependent field below reads this single flag, so label, sublabel and
            // isCardUnlocked always agree.
            val isCardUnlocked = !expertPick.isLocked
            return ExpertPickCardModel(
                    pickId = expertPick.expertPickId,

                    leagueDesc = gameMeta.leagueDesc,
                    expertId = expertPick.expert.id,
                    expertHeadshotUrl = expertPick.expert.headshotUrl,
                    expertDisplayName = buildExpertDisplayName(expertPick.expert.firstName, expertPick.expert.lastName),
                    expertNickName = expertPick.expert.nickName,
                    expertStreaks = ExpertPicksStreaksModel.build(gameMeta, expertPick.expert.streaks),
                    leftTeamLogoUrl = buildLeftTeamLogoUrl(gameMeta, expertPick.pick),
                    rightTeamLogoUrl = buildRightTeamLogoUrl(gameMeta, expertPick.pick),
                    playerHeadshotUrl = buildPlayerHeadshotUrl(gameMeta, expertPick.pick.relatedPlayerId),
                    isPlayerProp = expertPick.pick.marketType == "PROP" && !expertPick.pick.relatedPlayerId.isNullOrEmpty(),
                    subLabel = buildSubLabel(expertPick.pick.marketTypeLabel, isCardUnlocked),
                    label = buildLabel(expertPick, isCardUnlocked),
                    writeup = expertPick.pick.writeup,
                    isWriteupExpanded = isWriteupExpanded,
                    pickMadeOn = expertPick.createdAt?.let { SportCaster.getInstance().getString(R.string.expert_pick_pick_made, it) },
                    unit = buildUnitText(expertPick.unit),
                    result = expertPick.pick.result,
                    isCardUnlocked = isCardUnlocked
            )
        }

        /**
         * For an unlocked card this returns the pick's own label. For a locked card it returns a
         * teaser string that names the expert only when a first name exists.
         */
        private fun buildLabel(expertPick: ExpertPick, isCardUnlocked: Boolean): String {
            return if (isCardUnlocked) {
                expertPick.pick.label
            } else {
                if (!expertPick.expert.firstName.isNullOrEmpty())
                    SportCaster.getInstance().getString(R.string.expert_picks_locked_label_with_expert_name, expertPick.expert.firstName)
                else
                    SportCaster.getInstance().getString(R.string.expert_picks_locked_label_without_expert_name)
            }
        }

        /**
         * The raw label is first normalised, so "Point Spread" in any letter case becomes the
         * shorter spread filter text. A locked card wraps that normalised text in a teaser string.
         * The emptiness check uses the raw label, so a null or empty market type gives the generic
         * locked sublabel.
         */
        private fun buildSubLabel(marketTypeLabel: String?, isCardUnlocked: Boolean): String? {
            // "point spread" is shown with the shorter spread filter label
            val marketTypeField = if (marketTypeLabel.equals("point spread", ignoreCase = true))
                SportCaster.getInstance().getString(R.string.expert_picks_filter_spread)
            else
                marketTypeLabel

            return if (isCardUnlocked) {
                marketTypeField
            } else {
                if (!marketTypeLabel.isNullOrEmpty())
                    SportCaster.getInstance().getString(R.string.expert_picks_locked_sublabel_with_market_type, marketTypeField)
                else
                    SportCaster.getInstance().getString(R.string.expert_picks_locked_sublabel_without_market_type)
            }
        }

        /**
         * The headshot URL is built for any non-null id, even an empty one. isPlayerProp, not this
         * value, decides whether the headshot is shown.
         */
        private fun buildPlayerHeadshotUrl(gameMeta: GameTrackerMetaModel, relatedPlayerId: String?): String? {
            return if (relatedPlayerId != null) {
                PlayerImageHelper.getPlayerImageUrl(gameMeta.leagueId, relatedPlayerId, true)
            } else {
                null
            }
        }

        /**
         * For soccer leagues the left side is the home team; for other leagues it is the away
         * team. The function returns null for player picks. It also returns null when the pick
         * names the other team. So a one-team pick shows only that team's logo. For example, in a
         * non-soccer game a pick whose relatedTeamId equals the home team id gives a null left
         * logo and a logo on the right.
         */
        private fun buildLeftTeamLogoUrl(gameMeta: GameTrackerMetaModel, pick: Pick): String? {
            val leagueDesc = gameMeta.leagueDesc
            // The id is turned into a String so it can be compared with the pick's relatedTeamId.
            val teamId = (if (Constants.isSoccerLeague(leagueDesc)) gameMeta.homeTeam.id else gameMeta.awayTeam.id).toString()
            val awayTeamAbbr = if (Constants.isSoccerLeague(leagueDesc)) gameMeta.homeTeam.abbr else gameMeta.awayTeam.abbr
            if (!pick.relatedPlayerId.isNullOrEmpty()) {
                // do not show team logo if pick is related to player prop
                return null
            } else if (pick.relatedTeamId == teamId
                    || pick.relatedTeamId.isNullOrEmpty()
                    || pick.relatedTeamId.isNullOrEmpty()) {
                // pick related to team whose logo we matched for this expert pick game meta.
                // or pick not related to any team
                var relatedTeamLogo: String? = null
                // Soccer logos are looked up by team id, other leagues by abbreviation. A
                // non-soccer team with an empty abbreviation therefore gets no logo. Both lookups
                // request size 250 and run synchronously.
                if (Constants.isSoccerLeague(leagueDesc)) {
                    relatedTeamLogo = TeamLogoHelper.getSoccerTeamLogoUrlSync(leagueDesc, teamId, 250)
                } else if (!awayTeamAbbr.isNullOrEmpty()) {
                    relatedTeamLogo = TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, awayTeamAbbr, 250)
                }
                return relatedTeamLogo
            }
            return null
        }

        /**
         * Mirror of buildLeftTeamLogoUrl with the sides swapped. For soccer the right side is the
         * away team; otherwise it is the home team. The same null rules apply.
         */
        private fun buildRightTeamLogoUrl(gameMeta: GameTrackerMetaModel, pick: Pick): String? {
            val leagueDesc = gameMeta.leagueDesc
            val teamId = (if (Constants.isSoccerLeague(leagueDesc)) gameMeta.awayTeam.id else gameMeta.homeTeam.id).toString()
            val homeTeamAbbr = if (Constants.isSoccerLeague(leagueDesc)) gameMeta.awayTeam.abbr else gameMeta.homeTeam.abbr
            if (!pick.relatedPlayerId.isNullOrEmpty()) {
                // do not show team logo if pick is related to player prop
                return null
            } else if (pick.relatedTeamId == teamId
                    || pick.relatedTeamId.isNullOrEmpty()
                    || pick.relatedTeamId.isNullOrEmpty()) {
                // pick related to team whose logo we matched for this expert pick game meta.
                // or pick not related to any team
                var relatedTeamLogo: String? = null
                // Same lookup split as on the left side, here applied to the right-side team.
                if (Constants.isSoccerLeague(leagueDesc)) {
                    relatedTeamLogo = TeamLogoHelper.getSoccerTeamLogoUrlSync(leagueDesc, teamId, 250)
                } else if (!homeTeamAbbr.isNullOrEmpty()) {
                    relatedTeamLogo = TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, homeTeamAbbr, 250)
                }
                return relatedTeamLogo
            }
            return null
        }

        /**
         * Joins the names with one space only when both are present. ("A", null) gives "A", (null,
         * "B") gives "B" with no leading space, and two nulls give an empty string.
         */
        private fun buildExpertDisplayName(firstName: String?, lastName: String?): String {
            return StringBuilder(firstName ?: "").apply {
                if (!lastName.isNullOrEmpty()) {
                    if (length > 0) append(" ")
                    append(lastName)
                }
            }.toString()
        }

        /**
         * A null unit gives null, so no unit line is shown. Otherwise the resource prefix is
         * followed by the number's Double text in bold; for example, 2.5 appends "2.5".
         */
        private fun buildUnitText(unit: Double?): CharSequence? {
            return unit?.let {
                SpannableStringBuilder(SportCaster.getInstance().getString(R.string.expert_pick_unit)).apply {
                    val unitTextSpan = StyleSpan(Typeface.BOLD)
                    // The length is captured before the append so the bold span covers only the
                    // number and not the prefix.
                    val startTextLength = length
                    append(it.toString())
                    setSpan(unitTextSpan, startTextLength, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
