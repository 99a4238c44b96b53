/*
 * Builds and describes an unlocked pick card from a BestBetModel. build places the teams left and
 * right (home on the left for soccer, away on the left otherwise) and maps the home/away
 * decoration flags onto those sides. colorIntArray is derived once from those flags at
 * construction. Diffing treats event id plus edge type as identity. Content comparison covers the
 * remaining display fields.
 */
package com.cydevia.leaguesections.picks.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.leaguesections.picks.more.ui.adapter.IPicksMoreItem
import com.cydevia.leaguesections.picks.ui.model.IPicksCard
import com.cydevia.leaguesections.picks.ui.model.PicksCardHelper
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cydevia.leaguesections.picks.viewmodel.BestBetModel
import com.cydevia.utils.Utils

/**
 * UI model for a pick card in the Picks More section.
 */
class PicksUnlockedCard(
    val eventInfo: PicksEventInfo,
    val pillInfo: PicksPillInfo?,
    val edgeType: PicksSectionTypeEnum,
    val betValue: String?,
    val betDescription: String?,
    val insight: String?,
    val decorateWithLeftTeam: Boolean = false,
    val decorateWithRightTeam: Boolean = false,
) : IPicksMoreItem, IPicksCard, IPickEdgeCard {

    override val pickEventInfo: PicksEventInfo get() = this.eventInfo

    override val pickEdgeType: PicksSectionTypeEnum get() = this.edgeType

    /**
     * Because edgeType is part of identity, one event can yield several distinct cards, one per
     * section type.
     */
    override fun areItemsSame(other: IDiffCompare?) =
        other is PicksUnlockedCard &&
                eventInfo.eventId == other.eventInfo.eventId &&
                edgeType == other.edgeType

    /**
     * edgeType is not compared here, since equal identity already implies the same edgeType;
     * eventInfo and pillInfo compare by their own equality.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as PicksUnlockedCard
        return eventInfo == other.eventInfo && pillInfo == other.pillInfo &&
                betValue == other.betValue && betDescription == other.betDescription && insight == other.insight && decorateWithLeftTeam == other.decorateWithLeftTeam &&
                decorateWithRightTeam == other.decorateWithRightTeam
    }

    override fun isLocked(): Boolean = false

    /**
     * Circle colors: [left, left, right, right] when both sides are decorated,
     * two entries of the decorated side otherwise, or [0, 0] when none is.
     */
    val colorIntArray: IntArray = when {
        // Array length depends on the flags: four entries when both sides are decorated, two
        // otherwise. Because this branch is checked first, the single-side branches below only
        // match when exactly one flag is set.
        decorateWithLeftTeam && decorateWithRightTeam -> intArrayOf(
            eventInfo.leftTeam.colorInt,
            eventInfo.leftTeam.colorInt,
            eventInfo.rightTeam.colorInt,
            eventInfo.rightTeam.colorInt
        )

        decorateWithLeftTeam -> intArrayOf(eventInfo.leftTeam.colorInt, eventInfo.leftTeam.colorInt)
        decorateWithRightTeam -> intArrayOf(
            eventInfo.rightTeam.colorInt,
            eventInfo.rightTeam.colorInt
        )

        else -> intArrayOf(0, 0)
    }

    companion object {
        /**
         * Builds a [PicksUnlockedCard] from a [BestBetModel].
         */
        fun build(type: PicksSectionTypeEnum, pick: BestBetModel): PicksUnlockedCard {
            // Soccer shows the home team on the left; other leagues show the away team on the left
            val leftApi =
                if (Constants.isSoccerLeague(pick.leagueInt)) pick.homeTeam else pick.awayTeam
            // Right is always the team not placed on the left, so each team appears exactly once.
            val rightApi =
                if (Constants.isSoccerLeague(pick.leagueInt)) pick.awayTeam else pick.homeTeam

            // Map the home/away decoration flags onto the left/right sides
            val decorateWithLeftTeam =
                leftApi.id == pick.homeTeam.id && pick.decorateWithHomeTeam || leftApi.id == pick.awayTeam.id && pick.decorateWithAwayTeam
            // Example: in a non-soccer pick with decorateWithHomeTeam true and
            // decorateWithAwayTeam false, left is the away team and gets false, and right is the
            // home team and gets true. colorIntArray then holds the home color twice.
            val decorateWithRightTeam =
                rightApi.id == pick.homeTeam.id && pick.decorateWithHomeTeam || rightApi.id == pick.awayTeam.id && pick.decorateWithAwayTeam

            // Missing long names become "", and 0 is passed as the fallback color for each team's
            // hex. pillInfo is always set here even though the field is nullable. The type is
            // passed positionally as edgeType, so the argument order must match the constructor.
            return PicksUnlockedCard(
                eventInfo = PicksEventInfo(
                    pick.eventId,
                    pick.leagueInt,
                    PicksTeamInfo(
                        id = leftApi.id,
                        displayNameShort = PicksCardHelper.buildCardShortName(leftApi),
                        displayNameLong = PicksCardHelper.buildCardLongName(pick.leagueInt, leftApi) ?: "",
                        logoUrl = PicksCardHelper.getTeamLogoUrl(pick.leagueInt, leftApi),
                        colorInt = Utils.getColorFromHexString(leftApi.colorHex, 0),
                        mediumName = leftApi.mediumName,
                        rank = leftApi.rank,
                        tournamentRank = leftApi.tournamentRank
                    ),
                    PicksTeamInfo(
                        id = rightApi.id,
                        displayNameShort = PicksCardHelper.buildCardShortName(rightApi),
                        displayNameLong = PicksCardHelper.buildCardLongName(pick.leagueInt, rightApi) ?: "",
                        logoUrl = PicksCardHelper.getTeamLogoUrl(pick.leagueInt, rightApi),
                        colorInt = Utils.getColorFromHexString(rightApi.colorHex, 0),
                        mediumName = rightApi.mediumName,
                        rank = rightApi.rank,
                        tournamentRank = rightApi.tournamentRank
                    ),
                    pick.startDate,
                ),
                pillInfo = PicksPillInfo(
                    displayText = pick.edgeDisplayText,
                    tier = pick.edgeTier,
                ),
                type,
                betValue = pick.betValue,
                betDescription = pick.betDescription,
                insight = pick.insight,
                decorateWithLeftTeam = decorateWithLeftTeam,
                decorateWithRightTeam = decorateWithRightTeam,
            )
        }
    }
}
