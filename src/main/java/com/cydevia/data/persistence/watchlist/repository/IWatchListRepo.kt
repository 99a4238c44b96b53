package com.cydevia.data.persistence.watchlist.repository

/**
 * Interface to represent the persistence layer of the WatchList manager
 */
interface IWatchListRepo {
    fun isItemInWatchList(key: String): Boolean
    fun getStartDateForItem(key: String): Long
    fun addToWatchList(key: String, eventStartDate: Long): Boolean
    fun removeFromWatchList(key: String): Boolean
    fun getAllWatchListItems(): MutableSet<String>
    /**
     * Removes every item whose stored start date is on or before purgeTillDate; returns true if
     * any were removed.
     */
    fun purgeWatchListItems(purgeTillDate: Long): Boolean
}
