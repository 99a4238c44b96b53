package com.cydevia.common.expertpicks.server

import com.cydevia.data.Constants
import com.cydevia.helios.fragment.ExpertPickBaseFragment
import com.cydevia.helios.fragment.ExpertPickGameFragment
import com.cydevia.helios.fragment.ExpertPickGameTeamFragment
import com.cydevia.helios.fragment.ExpertStreaksFragment
import com.cydevia.utils.Utils

/**
 * A null market type gives false. Unlike the checks below, the team is not required to be null.
 */
fun ExpertStreaksFragment.ExpertStreak.isOverallStreak(): Boolean {
    if (marketType?.type != "OVERALL"
            && marketType?.type != "SIDES_OVERALL") {
        return false
    }

    return true
}

fun ExpertStreaksFragment.ExpertStreak.isOverUnderStreak(): Boolean {
    return team == null && marketType?.type == "OVER_UNDER_OVERALL"
}

fun ExpertStreaksFragment.ExpertStreak.isMoneyLineStreak(): Boolean {
    return team == null && marketType?.type == "MONEY_LINE_OVERALL"
}

fun ExpertStreaksFragment.ExpertStreak.isSpreadStreak(): Boolean {
    return team == null && marketType?.type == "POINT_SPREAD_OVERALL"
}

fun ExpertStreaksFragment.ExpertStreak.isPropStreak(): Boolean {
    // A null market type counts as not a prop. The elvis applies only to the endsWith result, so
    // the team check still has to pass.
    return team == null && marketType?.type?.endsWith("_PROP") ?: false
}

fun ExpertPickBaseFragment.Selection.getRelatedTeamId(): String? {

    // scenario 1: Standard (i.e. ML, Spread, OUO) + props linked to a team (i.e. totals)
    onExpertPickSelectionStandard?.team?.expertPickTeamFragment?.id?.let {
        return it
    }

    // scenario 2a: Game Props
    onExpertPickSelectionGameProps?.team?.expertPickTeamFragment?.let {
        return it.id
    }

    // scenario 2b: Team Props
    onExpertPickSelectionTeamProps?.team?.expertPickTeamFragment?.let {
        return it.id
    }

    // scenario 3: Player Props are not checked here.

    return null
}

fun ExpertPickBaseFragment.Selection.getRelatedPlayerTeamId(): String? {

    // scenario 1: Standard (i.e. ML, Spread, OUO) + props linked to a team (i.e. totals)
    // not linked to a team, no need to look

    // scenario 2a: Game Props, can look at the participants or the players, nothing which directly links to the team
    // scenario 2b: Team Props
    // Can look at the team, but in this case we want the team the person is part of, not the one the prop is associated with

    // scenario 3: Player Props
    onExpertPickSelectionPlayerProps?.playerTeam?.expertPickTeamFragment?.let {
        return it.id
    }

    return null
}

fun ExpertPickBaseFragment.Selection.getRelatedPlayerId(): String? {

    // scenario 1: Standard (i.e. ML, Spread, OUO) + props linked to a team (i.e. totals)
    // not linked to a player, no need to look

    // scenario 2a: Game Props
    // scenario 2b: Team Props
    // not checked here

    // scenario 3: Player Props
    // Player props return an id directly.
    onExpertPickSelectionPlayerProps?.player?.expertPickPlayerFragment?.let {
        return it.id
    }

    return null
}

fun ExpertPickBaseFragment.Selection.getRelatedPlayerName(): String? {

    // Only player props carry a player name.

    val firstName: String? = onExpertPickSelectionPlayerProps?.player?.expertPickPlayerFragment?.firstName
    val lastName: String? = onExpertPickSelectionPlayerProps?.player?.expertPickPlayerFragment?.lastName

    if (!firstName.isNullOrEmpty() || !lastName.isNullOrEmpty()) {
        // Either name part may be missing. For example, a null first name and "Smith" give "Smith"
        // after trimming. Both null or empty give null.
        return ((firstName ?: "") + " " + (lastName ?: "")).trim()
    }

    return null
}

fun ExpertPickBaseFragment.Selection.getLabel(): String? {

    // scenario1: Standard (i.e. ML, Spread, OUO)
    //          label provides "New England Patriots -25"
    // scenario 2a: Game Props
    //          label provides "Highest scoring NFL Game"
    // scenario 2b: Team Props
    //          label provides "1st Quarter: Drop College Pickers Score"
    // scenario 3: Player Props
    //          label provides "Player Name 3+ FGM"

    onExpertPickSelectionPlayerProps?.label?.let {
        return it
    }

    // A game-props selection returns its label even when that label is null, without falling
    // through to the standard label.
    onExpertPickSelectionGameProps?.let {
        return it.label
    }

    onExpertPickSelectionTeamProps?.label?.let {
        return it
    }

    // When no selection variant is present, the result is an empty string rather than null.
    return onExpertPickSelectionStandard?.label ?: ""
}

fun ExpertPickGameTeamFragment.getTeamColor(): Int {

    // The secondary color is used only when the primary hex is null, not when it is present but
    // unparsable.
    this.colorPrimaryHex?.let {
        return Utils.getColorFromHexString(it, 0)
    }

    this.colorSecondaryHex?.let {
        return Utils.getColorFromHexString(it, 0)
    }

    return 0
}

fun ExpertPickGameFragment.League.getLeagueDesc(): String {

    // A non-numeric id, or a league with no description, falls back to "unknown".
    id.toIntOrNull()?.let {
        Constants.leagueDescFromId(Constants.leagueFromCbsId(it))?.let {
            return it
        }
    }

    return "unknown"
}

fun ExpertPickGameFragment.League.getLeagueId(): Int {

    // The id is a CBS league id, converted to the internal league constant. A non-numeric id gives
    // SPORT_UNKNOWN.
    id.toIntOrNull()?.let {
        return Constants.leagueFromCbsId(it)
    }

    return Constants.SPORT_UNKNOWN
}
