/*
 * Sorts roster marker items by one column code and one direction code into a new list, leaving the
 * input list as it was. sortPlayers picks a comparator for each SortColumn value, pairing that
 * column's sort key with the name as a tiebreaker. Descending comparators come from the
 * companion's own compareByDescending, which reverses every key, the name tiebreak included. An
 * unknown column code gets back the same list instance, unsorted.
 */
package com.cydevia.teampage.roster.ui.model.sort

import com.cydevia.teampage.roster.adapter.ISortableRosterMarkerItem
import kotlin.comparisons.compareBy
import kotlin.comparisons.compareValuesBy
import kotlin.collections.sortedWith

class SortHelper {

  companion object {
    /**
     * Any direction other than SortDirection.DESC sorts ascending. Keys compare with compareValues
     * rules, so a null key sorts before any non-null key when ascending and after it when
     * descending. The sorts are stable, so items equal on every key keep their input order.
     */
    fun sortPlayers(playerMarkerItems: List<ISortableRosterMarkerItem>, column: Int, direction: Int): List<ISortableRosterMarkerItem> {
      return when (column) {
        // Example: jersey 23 "Bo", 10 "Al", 23 "Ann" sorts ascending to 10 Al, 23 Ann, 23 Bo.
        // Descending gives 23 Bo, 23 Ann, 10 Al, because the name tiebreak is reversed too.
        SortColumn.JERSEY_NUMBER -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getJerseyNumberForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getJerseyNumberForSort() }, { it.getNameForSort() }))
        // NAME needs no tiebreak, so ascending uses a single-key sortedBy; items with equal names
        // stay in input order.
        SortColumn.NAME -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getNameForSort() })) else playerMarkerItems.sortedBy { it.getNameForSort() }
        SortColumn.POSITION -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getPositionForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getPositionForSort() }, { it.getNameForSort() }))
        SortColumn.HEIGHT -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getHeightForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getHeightForSort() }, { it.getNameForSort() }))
        SortColumn.WEIGHT -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getWeightForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getWeightForSort() }, { it.getNameForSort() }))
        SortColumn.AGE -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getAgeForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getAgeForSort() }, { it.getNameForSort() }))
        SortColumn.EXPERIENCE -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getExperienceForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getExperienceForSort() }, { it.getNameForSort() }))
        SortColumn.COLLEGE -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getCollegeForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getCollegeForSort() }, { it.getNameForSort() }))
        SortColumn.SHOOTING_HAND -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getShootingHandForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getShootingHandForSort() }, { it.getNameForSort() }))
        SortColumn.BIRTHPLACE -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getBirthplaceForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getBirthplaceForSort() }, { it.getNameForSort() }))
        SortColumn.BATTING_HAND -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getBattingHandForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getBattingHandForSort() }, { it.getNameForSort() }))
        SortColumn.THROWING_HAND -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getThrowingHandForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getThrowingHandForSort() }, { it.getNameForSort() }))
        // The else branch below returns the input itself rather than a copy.
        SortColumn.HOMETOWN -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.getHometownForSort() }, { it.getNameForSort() })) else playerMarkerItems.sortedWith(compareBy({ it.getHometownForSort() }, { it.getNameForSort() }))
        else -> playerMarkerItems
      }
    }

    // Compares by all selectors in turn, with every selector's order reversed.
    fun <T> compareByDescending(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
      // Passing b before a inverts each selector's result. For keys 3 and 5, comparing the 3-item
      // with the 5-item gives a positive value, so the 5-item sorts first.
      return Comparator { a, b -> compareValuesBy(b, a, *selectors) }
    }
  }
}
