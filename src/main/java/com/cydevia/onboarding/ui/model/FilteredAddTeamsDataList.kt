package com.cydevia.onboarding.ui.model

import com.cydevia.database.SportsDatabase

/**
 * Data container holding filtered teams items ready for display on screen.
 * This is a flat list, completely different from [AddTeamsDataList]
 */
class FilteredAddTeamsDataList(val filter: String, val dataItems: List<LeaguesTeamItem>) {

    companion object {
        /**
         * The filterString is what we need to filter on to build this flat list
         */
        fun build(filterString: String): FilteredAddTeamsDataList {
            val filteredTeamItemList = mutableListOf<LeaguesTeamItem>()
            val teamsDao = SportsDatabase.getDatabase().teamsDao()
            // The filter gets "%" on both sides, so it matches anywhere in the team name rather
            // than only at the start (filterTeams compares lower case).
            val filteredTeamList = teamsDao.filterTeams("%${filterString.lowercase()}%")

            for (team in filteredTeamList) {
                val onboardingTeam = OnboardingFavoriteTeam.OnboardingFavoriteTeamBuilder.buildOnboardingFavoriteTeam(team)
                // showLeague is true because this flat list has no league headers to show which
                // league a team is in.
                filteredTeamItemList.add(LeaguesTeamItem(onboardingTeam, true))
            }

            // Case-insensitive order by full name, so "atlanta" sorts before "Boston".
            filteredTeamItemList.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) {
                it.team.fullName.toString()
            })

            return FilteredAddTeamsDataList(filterString, filteredTeamItemList)
        }
    }
}
