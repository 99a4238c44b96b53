package com.cydevia.teampage.stats.playerstats.ui.model

//if the stats are equal, the last names are compared
data class StatRow<T>(val playerItem: StatPlayerItem,  val stats: IComparablePlayerStats<T>) : Comparable<StatRow<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun compareTo(other: StatRow<T>): Int {
        // Swapped operands put higher stats first. Ties sort by last name ascending, and a null
        // name sorts after every other name.
        val statsCompare = other.stats.compareTo(this.stats as T)
        return when  {
            statsCompare != 0 -> statsCompare
            else -> nullsLast<String>().compare(this.playerItem.lastName, other.playerItem.lastName)
        }
    }
}
