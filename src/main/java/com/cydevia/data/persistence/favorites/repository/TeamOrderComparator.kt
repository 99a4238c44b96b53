package com.cydevia.data.persistence.favorites.repository

import com.cydevia.database.teams.Team

import kotlin.comparisons.compareValues

/** Comparator that sorts teams by index in an already-ordered list of team cbsIds. */
internal class TeamOrderComparator(
    private val teamIdsOrdered: List<String>,
) : Comparator<Team> {
    /**
     * With order [B, A], B gets 0 and A gets 1, so B sorts first; unknown ids get -1.
     */
    override fun compare(a: Team, b: Team): Int =
        compareValues(teamIdsOrdered.indexOf(a.cbsId), teamIdsOrdered.indexOf(b.cbsId))
}
