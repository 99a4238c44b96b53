/*
 * Callback a player row uses to report which player was tapped.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder

import com.cydevia.teampage.stats.playerstats.ui.model.StatPlayerItem

interface IStatsPlayerClickHandler {
    fun onPlayerHeaderClicked(player:StatPlayerItem)
}
