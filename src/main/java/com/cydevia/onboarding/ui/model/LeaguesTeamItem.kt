package com.cydevia.onboarding.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants

/**
 * Model class represents a single team (or soccer team). This handles all team types, both
 * geo-located teams as well as regular league/teams.
 *
 * displayName contains [OnboardingFavoriteTeam.mediumName] and [OnboardingFavoriteTeam.nickName]
 * for soccer leagues or [OnboardingFavoriteTeam.fullName] for regular leagues
 *
 * @property team the team being displayed.
 */
class LeaguesTeamItem(
    val team: OnboardingFavoriteTeam,
    val showLeague: Boolean = false,
    val isNearbyTeam: Boolean = false
) : IFavoriteTeamsItem {
    /**
     * this is the name to set onto team titles
     */
    val displayName: String?

    init {
        // Soccer teams with both names show "mediumName nickName", for example "Leeds" and
        // "United" give "Leeds United". All other teams show fullName.
        displayName =
            if (Constants.isSoccerLeague(Constants.leagueFromCode(team.league)) && team.mediumName != null && team.nickName != null) {
                String.format("%s %s", team.mediumName, team.nickName)
            } else {
                team.fullName
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaguesTeamItem) return false
        val that = other
        // Items in the same league with the same cbsId are equal. Otherwise equality falls back to
        // the teams themselves.
        return if (team.league == that.team.league && team.cbsId == that.team.cbsId) true else team == that.team
    }

    override fun hashCode(): Int {
        return team.hashCode()
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        //OnboardingFavoriteTeam defines equals but not in the context of this
        // item instance.. the isNearBy val is included to differentiate the same team appearing
        // both in nearby and in its own league.
        return other is LeaguesTeamItem && team.cbsId == other.team.cbsId && isNearbyTeam == other.isNearbyTeam
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Only the shown name is compared. The unchecked cast assumes areItemsSame returned true.
        return displayName == (other as LeaguesTeamItem).displayName
    }
}
