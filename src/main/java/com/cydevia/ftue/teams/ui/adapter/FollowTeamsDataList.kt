/*
 * Builds the item lists that drive FollowTeamsAdapter for three screens: the For You feed, one
 * league's teams and search results. Each builder wraps source teams with FtueTeam.build, tags
 * them with a SectionType, and marks a team selected when its cbsId appears among the user's
 * chosen teams.
 */
package com.cydevia.ftue.teams.ui.adapter

import com.cydevia.database.teams.Team
import com.cydevia.ftue.teams.ui.model.FtueHeader
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.NearbyTeamsEmpty
import com.cydevia.ftue.teams.ui.model.NearbyTeamsPromo
import com.cydevia.ftue.teams.ui.model.SectionType
import com.cydevia.ftue.teams.viewmodel.model.NearbyTeamsPayload
import com.cydevia.utils.locations.LocationManager

class FollowTeamsDataList(val items : List<FollowTeamsAdapter.IFollowTeamsItem>) {
    companion object {
        fun buildForYou(showNearbyTeamsPromo : Boolean, nearbyTeams : NearbyTeamsPayload?, selectedTeams: List<FtueTeam>?, mostPopular: List<Team>?, suppressMyTeams: Boolean, requestingLocation: Boolean) : FollowTeamsDataList {
            val list = ArrayList<FollowTeamsAdapter.IFollowTeamsItem>()
            // Lookup keyed by cbsId, where a team counts as selected when its id is present, so
            // duplicate ids collapse to one key. A null selectedTeams leaves the nearby and
            // popular teams unselected.
            val selectedTeamsMap = selectedTeams?.map { Pair(it.cbsId, true) }?.toMap()

            // My Teams
            if (!suppressMyTeams && selectedTeams != null && selectedTeams.isNotEmpty()) {
                list.add(FtueHeader(label = SectionType.MY_TEAMS.type))
                list.addAll(selectedTeams.map { FtueTeam.build(section = SectionType.MY_TEAMS, isUserSelected = true, ftueTeam = it) })
            }

            // Nearby Teams
            if (showNearbyTeamsPromo) {
                // add the promo item
                list.add(NearbyTeamsPromo(requestingLocation))
            } else if (nearbyTeams != null) {
                // The promo takes precedence over any nearbyTeams payload. With a payload, the
                // header uses its location text, and an empty team list shows the placeholder
                // instead of tiles. With no payload, the placeholder appears without a header, and
                // only if location services are enabled.
                list.add(FtueHeader(label = nearbyTeams.locationDisplayString))
                if (nearbyTeams.teams.isNotEmpty()) {
                    list.addAll(nearbyTeams.teams.map { FtueTeam.build(section = SectionType.LOCATION, isUserSelected = (selectedTeamsMap?.get(it.cbsId) != null), dbTeam = it) })
                } else {
                    list.add(NearbyTeamsEmpty())
                }
            } else if (LocationManager.isLocationServicesEnabled()) {
                // Client has location enabled, but no nearby teams were provided.
                list.add(NearbyTeamsEmpty())
            }


            // Most Popular Teams
            if (mostPopular != null && mostPopular.isNotEmpty()) {
                list.add(FtueHeader(label = SectionType.MOST_POPULAR.type))
                list.addAll(mostPopular.map { FtueTeam.build(section = SectionType.MOST_POPULAR, isUserSelected = (selectedTeamsMap?.get(it.cbsId) != null), dbTeam = it) })
            }

            return FollowTeamsDataList(list)
        }

        fun buildLeagueTeams(leagueTeams: List<Team>, myTeams: List<FtueTeam>?) : FollowTeamsDataList {
            val list = ArrayList<FollowTeamsAdapter.IFollowTeamsItem>()
            val myTeamsMap = myTeams?.map { Pair(it.cbsId, true) }?.toMap()

            // Sorting happens after wrapping, case-insensitively on tileDisplayName, so "boston"
            // and "Atlanta" come out as Atlanta, boston whatever the input order.
            list.addAll(leagueTeams.map { FtueTeam.build(section = SectionType.LEAGUE, isUserSelected = (myTeamsMap?.get(it.cbsId) != null), dbTeam = it) }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.tileDisplayName }))

            return FollowTeamsDataList(list)
        }

        fun buildSearch(searchResults: List<Team>?, selectedTeams: List<FtueTeam>?) : FollowTeamsDataList {
            val list = ArrayList<FollowTeamsAdapter.IFollowTeamsItem>()
            // Null results yield an empty list, which the adapter setter then diffs against the
            // previous one. Non-null results keep their given order.
            if (searchResults != null) {
                val myTeamsMap = selectedTeams?.map { Pair(it.cbsId, true) }?.toMap()
                list.addAll(searchResults.map { FtueTeam.build(section = SectionType.SEARCH, isUserSelected = (myTeamsMap?.get(it.cbsId) != null), dbTeam = it) })
            }
            return FollowTeamsDataList(list)
        }
    }
}
