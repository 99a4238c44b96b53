/*
 * Callback for a tap on the more/less row, given its title.
 */
package com.cydevia.leaguesections.more.ui.model

interface MoreTabMoreLessSportsItemClickListener {
    fun onMoreLessSportsItemClicked(title: String)
}
