/*
 * A locked pick card in the "more picks" list holding event info, a section type and an edge pill.
 * It reports itself locked and diffs by event id plus section type for identity, and by event info
 * plus pill for contents. The companion build turns a BestBetModel into this card, placing the
 * teams on the left and right by league.
 */
package com.cydevia.leaguesections.picks.more.ui.model

import android.graphics.Color
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.leaguesections.picks.more.ui.adapter.IPicksMoreItem
import com.cydevia.leaguesections.picks.ui.model.IPicksCard
import com.cydevia.leaguesections.picks.ui.model.PicksCardHelper
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cydevia.leaguesections.picks.viewmodel.BestBetModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

class PicksLockedCard(val eventInfo: PicksEventInfo,
                      private val edgeType: PicksSectionTypeEnum,
                      val pillInfo: PicksPillInfo?): IPicksMoreItem, IPicksCard, IPickEdgeCard {

    override val pickEventInfo: PicksEventInfo
        get() = this.eventInfo

    override val pickEdgeType: PicksSectionTypeEnum
        get() = this.edgeType

    override fun isLocked(): Boolean {
        return true
    }

    /**
     * The same event can appear under different section types, so identity needs both the event id
     * and the edge type.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return when (other) {
            is PicksLockedCard -> other.eventInfo.eventId.equals(this.eventInfo.eventId)
                    && other.edgeType == this.edgeType
            else -> false
        }
    }

    /**
     * The cast is unchecked, so call this only after areItemsSame returned true; any other type
     * throws ClassCastException. The edge type is left out here because identity already matched
     * it.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val that = other as PicksLockedCard
        return this.eventInfo == that.eventInfo
                && this.pillInfo == that.pillInfo
    }

    companion object {
        fun build(type: PicksSectionTypeEnum, pick: BestBetModel): PicksLockedCard {
            // For soccer, the local homeTeam is pick.homeTeam and awayTeam is pick.awayTeam. For
            // other leagues they are swapped, so the left side holds pick.awayTeam.
            val awayTeam = when (Constants.isSoccerLeague(pick.leagueInt)) {
                true -> pick.awayTeam
                else -> pick.homeTeam
            }

            val homeTeam = when (Constants.isSoccerLeague(pick.leagueInt)) {
                true -> pick.homeTeam
                else -> pick.awayTeam
            }

            // A missing long name becomes an empty string, and Color.TRANSPARENT is the fallback
            // color. The pill pairs the picks_pill_edge label with the pick's edge tier.
            return PicksLockedCard(PicksEventInfo(pick.eventId, pick.leagueInt,
                    PicksTeamInfo(homeTeam.id,
                            PicksCardHelper.buildCardShortName(homeTeam),
                            PicksCardHelper.buildCardLongName(pick.leagueInt, homeTeam) ?: "",
                            PicksCardHelper.getTeamLogoUrl(pick.leagueInt, homeTeam),
                            Utils.getColorFromHexString(homeTeam.colorHex, Color.TRANSPARENT),
                            homeTeam.mediumName,
                            homeTeam.rank,
                            homeTeam.tournamentRank),
                    PicksTeamInfo(awayTeam.id,
                            PicksCardHelper.buildCardShortName(awayTeam),
                            PicksCardHelper.buildCardLongName(pick.leagueInt, awayTeam) ?: "",
                            PicksCardHelper.getTeamLogoUrl(pick.leagueInt, awayTeam),
                            Utils.getColorFromHexString(awayTeam.colorHex, Color.TRANSPARENT),
                            awayTeam.mediumName,
                            awayTeam.rank,
                            awayTeam.tournamentRank),
                    pick.startDate),
                    type,
                    PicksPillInfo(SportCaster.getInstance().getString(R.string.picks_pill_edge), pick.edgeTier))
        }
    }
}
