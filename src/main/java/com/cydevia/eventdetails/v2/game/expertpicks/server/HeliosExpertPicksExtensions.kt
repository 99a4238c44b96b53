/*
 * Extension properties that reduce nested nullable expert-pick fragment fields to plain values.
 * Streak checks compare a streak's market type with the ExpertPickConstants codes. Selection
 * getters read from whichever selection variant is present. Team and league helpers turn hex
 * colours and numeric ids into a colour int and a league description.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.server

import com.cydevia.data.Constants
import com.cydevia.helios.ExpertPicksQuery
import com.cydevia.helios.fragment.ExpertStreaksFragment
import com.cydevia.helios.fragment.ExpertPickBaseFragment
import com.cydevia.helios.fragment.ExpertPickGameTeamFragment
import com.cydevia.helios.fragment.ExpertProfilePickFragment
import com.cydevia.utils.Utils

/**
 * Unlike the other streak checks, this one ignores team.
 */
val ExpertStreaksFragment.ExpertStreak.isOverallStreak: Boolean
    get() = marketType?.type == ExpertPickConstants.STREAK_MARKET_TYPE_OVERALL ||
            marketType?.type == ExpertPickConstants.STREAK_MARKET_TYPE_SIDES_OVERALL

/**
 * Requires a null team, so a streak tied to a team returns false even with this type.
 */
val ExpertStreaksFragment.ExpertStreak.isOverUnderStreak: Boolean
    get() = team == null && marketType?.type == ExpertPickConstants.STREAK_MARKET_TYPE_OVER_UNDER_OVERALL

val ExpertStreaksFragment.ExpertStreak.isMoneyLineStreak: Boolean
    get() = team == null && marketType?.type == ExpertPickConstants.STREAK_MARKET_TYPE_MONEY_LINE_OVERALL

val ExpertStreaksFragment.ExpertStreak.isSpreadStreak: Boolean
    get() = team == null && marketType?.type == ExpertPickConstants.STREAK_MARKET_TYPE_POINT_SPREAD_OVERALL

/**
 * Suffix match: a type "PLAYER_PROP" gives true, and a null marketType gives false through the
 * elvis.
 */
val ExpertStreaksFragment.ExpertStreak.isPropStreak: Boolean
    get() = team == null && marketType?.type?.endsWith(ExpertPickConstants.STREAK_MARKET_TYPE_PROP_SUBSTRING) ?: false

/**
 * Tries the standard, game-props and team-props variants in that order, and returns null for
 * player-prop selections.
 */
val ExpertPickBaseFragment.Selection.relatedTeamId: String?
    get() {
        return onExpertPickSelectionStandard?.team?.expertPickTeamFragment?.id ?:
               onExpertPickSelectionGameProps?.team?.expertPickTeamFragment?.id ?:
               onExpertPickSelectionTeamProps?.team?.expertPickTeamFragment?.id
    }

val ExpertPickBaseFragment.Selection.relatedPlayerTeamId: String?
    get() {
        return this.onExpertPickSelectionPlayerProps?.playerTeam?.expertPickTeamFragment?.id
    }

val ExpertPickBaseFragment.Selection.relatedPlayerId: String?
    get() {
        return this.onExpertPickSelectionPlayerProps?.player?.expertPickPlayerFragment?.id
    }

val ExpertPickBaseFragment.Selection.relatedPlayerName: String?
    get() {
        val firstName = this.onExpertPickSelectionPlayerProps?.player?.expertPickPlayerFragment?.firstName
        val lastName = this.onExpertPickSelectionPlayerProps?.player?.expertPickPlayerFragment?.lastName

        if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) {
            return null;
        }

        // Drops the padding space: first "A" with a null last name gives "A". Null is returned
        // only when both parts are null or empty.
        return "${firstName ?: ""} ${lastName ?: ""}".trim()
    }

/**
 * Checks the player, game, team and standard variants in that order, and returns an empty string
 * rather than null when none has a label.
 */
val ExpertPickBaseFragment.Selection.label: String?
    get() {
        return this.onExpertPickSelectionPlayerProps?.label ?:
               this.onExpertPickSelectionGameProps?.label ?:
               this.onExpertPickSelectionTeamProps?.label ?:
               this.onExpertPickSelectionStandard?.label ?:
               ""
    }

/**
 * The secondary hex is tried only when the primary hex string is null. The final fallback is 0.
 */
fun ExpertPickGameTeamFragment.getTeamColor(): Int {
        return colorPrimaryHex?.let { Utils.getColorFromHexString(it, 0) }
        ?: colorSecondaryHex?.let { Utils.getColorFromHexString(it, 0) }
        ?: 0
    }

/**
 * A non-numeric id yields "unknown". A numeric id goes through leagueFromCbsId and then
 * leagueDescFromId.
 */
fun ExpertProfilePickFragment.League.getLeagueDesc(): String {
        return this.id.toIntOrNull()
            ?.let { id ->
                Constants
                    .leagueFromCbsId(id)
                    .let { league ->
                        Constants.leagueDescFromId(league)
                    }
            } ?: "unknown"
    }
