package com.cydevia.leaguesections.more.ui.model

/**
 * Callback for a tapped game item, given its action string, id and name.
 */
interface MoreGameItemClickListener {
    fun onGameItemClicked(action: String, id: String, gameName: String)
}
