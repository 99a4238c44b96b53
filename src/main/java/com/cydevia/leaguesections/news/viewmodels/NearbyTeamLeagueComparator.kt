package com.cydevia.leaguesections.news.viewmodels

import com.cydevia.ftue.teams.server.model.NearbyTeam

/** Orders nearby teams by the position of their league in the given league id list; unknown leagues go last */
class NearbyTeamLeagueComparator<T>(private val orderedCbsLeagueIds: List<Int?>)
    : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        // T must be a NearbyTeam or the cast throws. A league not in the list maps to
        // Int.MAX_VALUE and sorts last. With [5, 3], league 3 gives 1 and league 9 gives
        // MAX_VALUE.
        val nearbyTeam1Pos = orderedCbsLeagueIds.indexOf((o as NearbyTeam).cbsLeagueId).let {
            if (it == -1) Int.MAX_VALUE else it
        }
        val nearbyTeam2Pos = orderedCbsLeagueIds.indexOf((o1 as NearbyTeam).cbsLeagueId).let {
            if (it == -1) Int.MAX_VALUE else it
        }
        // compareTo is used rather than subtraction, so MAX_VALUE cannot overflow. Two unlisted
        // leagues compare equal.
        return nearbyTeam1Pos.compareTo(nearbyTeam2Pos)
    }
}
