/*
 * Constants for WatchListManager; passing INVALID_PURGE_DATE makes purging go
 * MONTHS_OF_DATA_TO_PURGE months back.
 */
package com.cydevia.data.persistence.watchlist.repository

internal const val MONTHS_OF_DATA_TO_PURGE = 1
internal const val INVALID_PURGE_DATE = -1
internal const val OLD_WATCHLIST_KEY = "Watchlist"
