package com.cydevia.leaguesections.more.ui.model

/**
 * Callback that hands the tapped sport row's model to the implementer.
 */
interface MoreSportItemClickListener {
    fun onSportItemClicked(sport: MoreSportItemModel)
}
