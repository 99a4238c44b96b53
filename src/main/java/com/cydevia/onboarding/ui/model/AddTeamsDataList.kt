package com.cydevia.onboarding.ui.model

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.data.Constants
import com.cydevia.onboarding.viewmodel.AddTeamsViewModel

/**
 * Data container holding items ready for display on screen.  This includes header items as well
 * as expanded section items
 */
class AddTeamsDataList(val dataItems: List<IFavoriteTeamsItem>) {
    companion object {
        /**
         * Builds a [AddTeamsDataList] container for the full list of leagues and teams.
         * This needs to build the actual displayable list. This list will use all of the "all leagues
         * and teams" given to the [addTeamsViewModel].  It will expand the section which has been
         * expanded by the user.
         */
        fun build(addTeamsViewModel: AddTeamsViewModel): AddTeamsDataList {
            // add the geoLocated section header first, when there is one
            val nearbyHeader = addTeamsViewModel.nearbyHeader.value
            val headerList = mutableListOf<IFavoriteTeamsItem>()
            // Keyed by league id, but every soccer league shares the single soccerHeaderId key;
            // after the loop it is only read to find that shared soccer header.
            val leagueHeaderItemMap = HashMap<String, LeaguesHeaderItem>()

            if (nearbyHeader != null) {
                headerList.add(nearbyHeader)
                // Nearby teams are listed only while the nearby section is the expanded one; its
                // id is NearbyTeamsHeaderItem.headerId.
                if (addTeamsViewModel.expandedSectionLiveData.value == NearbyTeamsHeaderItem.headerId) {
                    // expand the geo located items
                    val nearByChildren = nearbyHeader.sortedChildren
                    headerList.addAll(nearByChildren)
                }
            }

            // now everything else..
            val leaguesWithTeams = mutableListOf<League>()
            val originalLeagues = NavigationManager.getLeaguesWithTeams()
            val soccerHeaderId = addTeamsViewModel.soccerHeaderId
            leaguesWithTeams.addAll(originalLeagues)
            for (league in leaguesWithTeams) {
                // The "pga" league gets no header and no teams in this list.
                if ("pga" == league.id) {
                    // ignore pga
                    continue
                }
                // All soccer leagues fold into one header, built from the first soccer league met.
                // It is held back here and appended after every other league.
                if (Constants.isSoccerLeague(league.sportCode)) {
                    if (!leagueHeaderItemMap.containsKey(soccerHeaderId)) {
                        // add a soccer header item
                        val soccerItem = LeaguesHeaderItem(soccerHeaderId,
                                league.sportCode, league.logoOnLight, league.logoOnDark)
                        leagueHeaderItemMap[soccerHeaderId] = soccerItem
                    }
                } else {
                    // just a regular team, not a soccer league
                    val leaguesHeaderItem = LeaguesHeaderItem(league.displayName,
                            league.sportCode, league.logoOnLight, league.logoOnDark)
                    leagueHeaderItemMap[league.id] = leaguesHeaderItem
                    headerList.add(leaguesHeaderItem)
                    // The header id is its title, league.displayName, so the expanded section must
                    // hold that name.
                    if (addTeamsViewModel.expandedSectionLiveData.value == leaguesHeaderItem.id) {
                        leaguesHeaderItem.expanded = true
                        val teamChildren = addTeamsViewModel.headerChildrenMapOfLiveData[league.displayName]?.value
                                ?: listOf()
                        // Children not loaded yet, or loaded empty, show a loading row beneath the
                        // header instead.
                        if (teamChildren.isEmpty()) {
                            headerList.add(AddTeamsLoadingItem(leaguesHeaderItem.id))
                        } else {
                            headerList.addAll(teamChildren)
                        }
                    }
                }
            }
            //add a single/collapsed Soccer header item if it's in the map and not already in the list
            val soccerHeaderItem = leagueHeaderItemMap[soccerHeaderId]
            // The single soccer header goes last, and only when at least one soccer league exists.
            if(soccerHeaderItem != null && !headerList.contains(soccerHeaderItem)) {
                headerList.add(soccerHeaderItem)
                if (addTeamsViewModel.expandedSectionLiveData.value == soccerHeaderItem.id) {
                    soccerHeaderItem.expanded = true
                    // Soccer children are keyed by the shared soccer header id, not by any one
                    // league's name.
                    val teamChildren = addTeamsViewModel.headerChildrenMapOfLiveData[soccerHeaderItem.id]?.value
                            ?: listOf()
                    if (teamChildren.isEmpty()) {
                        // headerList has already added the header item above, just add below that item
                        headerList.add(headerList.indexOf(soccerHeaderItem) + 1,
                                AddTeamsLoadingItem(soccerHeaderItem.id))
                    } else {
                        // Inserted right after the soccer header, which was just appended.
                        headerList.addAll(headerList.indexOf(soccerHeaderItem) + 1, teamChildren)
                    }
                }
            }

            return AddTeamsDataList(headerList)
        }
    }
}
