/*
 * Names the PersistenceHelper store where WatchListRepoImpl keeps watch-list keys and their start
 * dates.
 */
package com.cydevia.data.persistence.watchlist.repository

internal const val WATCH_LIST_REPO_MODEL = "WATCH_LIST_REPO_MODEL"
