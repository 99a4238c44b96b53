/*
 * Turns a TopPickModel into the immutable card that the Picks list draws for an unlocked pick.
 * build puts the two teams into display order by league, keeps each team's decoration flag with
 * that team, and fills in names, logos, colors, the edge pill and the bet text. The card then
 * works out its decoration colors from those flags. Its diff callbacks match cards by event id and
 * redraw when any shown field changes.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem
import com.cydevia.leaguesections.picks.viewmodel.model.TopPickModel
import com.cydevia.leaguesections.picks.viewmodel.model.TopPicksTeamModel
import com.cydevia.utils.Utils

/**
 * The UI Model driving a single unlocked Top Pick rendering within the Picks Tab
 */
data class TopPicksUnlockedTabCard(
    val eventInfo: TopPicksEventInfo,
    val pillInfo: TopPicksPillInfo?,
    val betValue: String?,
    val betDescription: String?,
    val insight: String?,
    val decorateWithLeftTeam: Boolean = false,
    val decorateWithRightTeam: Boolean = false
) : IPicksTabCard, IPicksTabItem, IPickEdgeCard {

    companion object {
        /**
         * This will take in a Top Pick model and build it into a UI Model that is drawn on the Picks UI surface
         */
        fun build(pick: TopPickModel): TopPicksUnlockedTabCard {
            // These locals hold the teams in display order, not by their real role: outside soccer
            // leagues, homeTeam holds the pick's away team.
            val homeTeam: TopPicksTeamModel
            val awayTeam: TopPicksTeamModel

            if (Constants.isSoccerLeague(pick.leagueInt)) {
                // In Soccer Leagues, the home team comes first
                homeTeam = pick.homeTeam
                awayTeam = pick.awayTeam
            } else {
                // In American League sports (ex: NBA, NHL, etc), the away team comes first
                homeTeam = pick.awayTeam
                awayTeam = pick.homeTeam
            }

            // Each flag goes with its team, not its slot. For example, outside soccer with only
            // pick.decorateWithAwayTeam true, homeTeam is pick.awayTeam, so decorateWithHomeTeam
            // is true and decorateWithAwayTeam is false.
            val decorateWithHomeTeam = (homeTeam.id == pick.homeTeam.id && pick.decorateWithHomeTeam) ||
                (homeTeam.id == pick.awayTeam.id && pick.decorateWithAwayTeam)
            val decorateWithAwayTeam = (awayTeam.id == pick.homeTeam.id && pick.decorateWithHomeTeam) ||
                (awayTeam.id == pick.awayTeam.id && pick.decorateWithAwayTeam)

            // A null long name becomes "". The pill is always built here, so cards from build
            // never have a null pillInfo, even though the field allows it.
            return TopPicksUnlockedTabCard(
                TopPicksEventInfo(
                    pick.eventId,
                    pick.leagueInt,
                    TopPicksTeamInfo(
                        homeTeam.id,
                        PicksCardHelper.buildCardShortName(homeTeam),
                        PicksCardHelper.buildCardLongName(pick.leagueInt, homeTeam) ?: "",
                        PicksCardHelper.getTeamLogoUrl(pick.leagueInt, homeTeam),
                        Utils.getColorFromHexString(homeTeam.colorHex, 0),
                        homeTeam.mediumName,
                        homeTeam.rank,
                        homeTeam.tournamentRank
                    ),
                    TopPicksTeamInfo(
                        awayTeam.id,
                        PicksCardHelper.buildCardShortName(awayTeam),
                        PicksCardHelper.buildCardLongName(pick.leagueInt, awayTeam) ?: "",
                        PicksCardHelper.getTeamLogoUrl(pick.leagueInt, awayTeam),
                        Utils.getColorFromHexString(awayTeam.colorHex, 0),
                        awayTeam.mediumName,
                        awayTeam.rank,
                        awayTeam.tournamentRank
                    ),
                    pick.startDate
                ),
                TopPicksPillInfo(
                    pick.edgeDisplayText,
                    pick.edgeTier
                ),
                pick.betValue,
                pick.betDescription,
                pick.insight,
                decorateWithHomeTeam,
                decorateWithAwayTeam
            )
        }
    }

    // Team colors used to decorate the card, computed once at construction
    val colorIntArray: IntArray = if (decorateWithLeftTeam && decorateWithRightTeam) {
        // Both flags set gives four entries: two of the left team's color, then two of the right
        // team's. One flag gives two copies of that team's color, and no flag gives two zeros. The
        // array is declared in the class body, so data-class equals and hashCode ignore it, but
        // copy computes it again.
        intArrayOf(eventInfo.leftTeam.colorInt, eventInfo.leftTeam.colorInt, eventInfo.rightTeam.colorInt, eventInfo.rightTeam.colorInt)
    } else if (decorateWithLeftTeam) {
        intArrayOf(eventInfo.leftTeam.colorInt, eventInfo.leftTeam.colorInt)
    } else if (decorateWithRightTeam) {
        intArrayOf(eventInfo.rightTeam.colorInt, eventInfo.rightTeam.colorInt)
    } else {
        intArrayOf(0, 0)
    }

    /**
     * Passes eventInfo through as the event that IPickEdgeCard exposes.
     */
    override val pickEventInfo: TopPicksEventInfo get() = eventInfo

    /**
     * A card's identity is its event id alone, so a card whose bet, pill or insight changes is
     * updated in place, not removed and inserted.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other is TopPicksUnlockedTabCard &&
            eventInfo.eventId == other.eventInfo.eventId)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast throws if other is null or another type, so call it only with a
        // TopPicksUnlockedTabCard, for example once areItemsSame has returned true.
        other as TopPicksUnlockedTabCard

        // colorIntArray is left out because it comes only from eventInfo and the two flags, which
        // are compared here.
        return ((eventInfo == other.eventInfo) &&
            pillInfo == other.pillInfo &&
            betValue == other.betValue &&
            betDescription == other.betDescription &&
            insight == other.insight &&
            decorateWithLeftTeam == other.decorateWithLeftTeam &&
            decorateWithRightTeam == other.decorateWithRightTeam)
    }

    override fun isLocked() = false
}
