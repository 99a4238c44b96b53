package com.cydevia.teampage.roster.ui.model.sort

import com.cydevia.teampage.roster.adapter.ISortableRosterMarkerItem
import kotlin.comparisons.compareBy
import kotlin.comparisons.compareValuesBy
import kotlin.collections.sortedWith

class SortHelper {

  companion object {
    /**
     * Returns a new sorted list, except for an unknown column, where the input list itself comes
     * back unchanged. Any direction other than DESC sorts ascending. The sort is stable, so rows
     * with equal keys keep their input order.
     */
    fun sortPlayers(playerMarkerItems: List<ISortableRosterMarkerItem>, column: Int, direction: Int): List<ISortableRosterMarkerItem> {
      return when (column) {
        // Equal keys fall back to nameForSort, which is reversed along with the key in DESC.
        // Example: A #10, B #10, C #3 sort ascending to C, A, B and descending to B, A, C.
        SortColumn.JERSEY_NUMBER -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.jerseyNumberForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.jerseyNumberForSort }, { it.nameForSort }))
        // Name alone decides; rows with equal names keep their input order.
        SortColumn.NAME -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.nameForSort })) else playerMarkerItems.sortedBy { it.nameForSort }
        SortColumn.POSITION -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.positionForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.positionForSort }, { it.nameForSort }))
        SortColumn.HEIGHT -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.heightForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.heightForSort }, { it.nameForSort }))
        SortColumn.WEIGHT -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.weightForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.weightForSort }, { it.nameForSort }))
        SortColumn.AGE -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.ageForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.ageForSort }, { it.nameForSort }))
        SortColumn.EXPERIENCE -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.experienceForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.experienceForSort }, { it.nameForSort }))
        SortColumn.COLLEGE -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.collegeForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.collegeForSort }, { it.nameForSort }))
        SortColumn.SHOOTING_HAND -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.shootingHandForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.shootingHandForSort }, { it.nameForSort }))
        SortColumn.BIRTHPLACE -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.birthplaceForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.birthplaceForSort }, { it.nameForSort }))
        SortColumn.BATTING_HAND -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.battingHandForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.battingHandForSort }, { it.nameForSort }))
        SortColumn.THROWING_HAND -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.throwingHandForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.throwingHandForSort }, { it.nameForSort }))
        SortColumn.HOMETOWN -> if (direction == SortDirection.DESC) playerMarkerItems.sortedWith(compareByDescending({ it.hometownForSort }, { it.nameForSort })) else playerMarkerItems.sortedWith(compareBy({ it.hometownForSort }, { it.nameForSort }))
        else -> playerMarkerItems
      }
    }

    // Compares by all selectors in turn, with every selector's order reversed.
    fun <T> compareByDescending(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
      // Swapping a and b flips every selector at once. compareValuesBy ranks null below any value,
      // so null keys sort first ascending and last descending.
      return Comparator { a, b -> compareValuesBy(b, a, *selectors) }
    }
  }
}
