/*
 * Callback for a tap on the more-sports row, carrying no data.
 */
package com.cydevia.leaguesections.more.ui.model

interface MoreTabMoreSportsItemClickListener {
    fun onMoreSportsItemClicked()
}
