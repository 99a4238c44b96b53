package com.cydevia.leaguesections.news.ui

/**
 * Receives a callback when interacting with the refresh button on the
 * NewsErrorMessageViewHolder
 * Fragment that implements this interface will need to also implement
 * refresh functionality.
 */

interface INewsRefreshListener {
    /**
     * Called from the error item's refresh button, which stays hidden when no listener is
     * supplied.
     */
    fun refresh()
}
