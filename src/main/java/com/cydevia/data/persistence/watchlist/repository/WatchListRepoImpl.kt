package com.cydevia.data.persistence.watchlist.repository

import com.cydevia.data.persistence.common.PersistenceHelper
import java.util.Collections

/**
 * Class responsible for storing the user's watch list, and persisting between
 * application restarts.
 *
 * Each watched item is stored as a key holding the start date of its event.
 */
class WatchListRepoImpl : IWatchListRepo {

    /**
     * Every entry in this store is treated as a watch list key holding a start date.
     */
    private val persistenceHelper = PersistenceHelper(WATCH_LIST_REPO_MODEL)

    override fun isItemInWatchList(key: String): Boolean {
        return persistenceHelper.contains(key)
    }

    override fun getStartDateForItem(key: String): Long {
        // A missing key reads as 0. That is on or before any non-negative purge date, so the purge
        // removes it.
        return persistenceHelper.readLong(key, 0L)
    }

    override fun addToWatchList(key: String, eventStartDate: Long): Boolean {
        return when {
            // An empty key is rejected. Adding an existing key overwrites its date and still
            // returns true.
            key.isNotEmpty() -> {
                persistenceHelper.writeLong(key, eventStartDate)
                true
            }
            else -> false
        }
    }

    override fun removeFromWatchList(key: String): Boolean {
        persistenceHelper.removeKey(key)
        // Always returns true, whether or not the key was stored.
        return true
    }

    override fun getAllWatchListItems(): MutableSet<String> {
        val result = persistenceHelper.getAllStoredEntries()

        return when {
            result.isNotEmpty() -> {
                Collections.unmodifiableSet(result.keys)
            }
            else -> Collections.unmodifiableSet(HashSet())
        }
    }

    /**
     * @param purgeTillDate - items with a start date on or before this date are removed
     * This will need to be invoked asynchronously
     */
    override fun purgeWatchListItems(purgeTillDate: Long): Boolean {
        var watchListCleaned = false
        val items = getAllWatchListItems()
        // The loop iterates over a HashSet copy, so removing keys during it does not change the
        // set being iterated.
        val iterator = HashSet(items).iterator()
        iterator.forEach { key ->
            val keyStartDate = persistenceHelper.readLong(key, 0L)
            // The comparison is inclusive, so an item starting exactly at purgeTillDate is
            // removed.
            if (keyStartDate <= purgeTillDate) {
                persistenceHelper.removeKey(key)
                watchListCleaned = true
            }
        }

        return watchListCleaned
    }
}
