/*
 * Callback that receives the filter model the user clicked in the live video filters.
 */
package com.cydevia.leaguesections.watch.ui.model

interface OnWatchVideoFilterClickedListener {
    fun onFilterClicked(filter: WatchLiveFilterUiModel)
}
