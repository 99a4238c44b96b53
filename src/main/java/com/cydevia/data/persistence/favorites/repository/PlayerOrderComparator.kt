/*
 * Sorts players by where their cbsId falls in the iteration order of the given id set.
 */
package com.cydevia.data.persistence.favorites.repository

import com.cydevia.database.players.Player

import kotlin.comparisons.compareValues

internal class PlayerOrderComparator(
    private val playerIdsOrdered: Set<String>,
) : Comparator<Player> {
    /**
     * An id missing from the set gets index -1, so such players sort before all listed ones.
     */
    override fun compare(a: Player, b: Player): Int =
        compareValues(playerIdsOrdered.indexOf(a.cbsId), playerIdsOrdered.indexOf(b.cbsId))
}
