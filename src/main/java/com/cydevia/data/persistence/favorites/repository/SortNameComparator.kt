/*
 * Orders participants by sortName alone via compareValues, which places a null before any non-null
 * value.
 */
package com.cydevia.data.persistence.favorites.repository

import com.cydevia.database.LeagueParticipant

import kotlin.comparisons.compareValues

internal class SortNameComparator : Comparator<LeagueParticipant> {
    override fun compare(a: LeagueParticipant, b: LeagueParticipant): Int = compareValues(a.sortName, b.sortName)
}
