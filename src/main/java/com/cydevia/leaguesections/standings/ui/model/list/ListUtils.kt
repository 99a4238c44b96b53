package com.cydevia.leaguesections.standings.ui.model.list

import com.cydevia.leaguesections.standings.ui.model.BaseTeamStandingsModel

object ListUtils {
    /**
     * Returns a comparator that orders standings by conference, then by conference rank
     * or by division and division rank, depending on [groupByMethod]
     */
    fun getComparator(groupByMethod: String): Comparator<BaseTeamStandingsModel> {

        // Only "conference" ignores divisions. Any other value, including "division", uses
        // division ordering.
        return if (groupByMethod == "conference") {
            Comparator { o1, o2 ->
                if (o1.conference != o2.conference) {
                    o1.conference.compareTo(o2.conference)
                } else {
                    o1.conferenceRank.compareTo(o2.conferenceRank)
                }
            }
        } else {
            Comparator { o1, o2 ->
                if (o1.conference != o2.conference) {
                    o1.conference.compareTo(o2.conference)
                } else if (o1.division != o2.division) {
                    o1.division.compareTo(o2.division)
                } else {
                    // Equal ranks compare as 0, so those teams keep their input order under
                    // sortWith.
                    o1.divisionRank.compareTo(o2.divisionRank)
                }
            }
        }
    }
}
