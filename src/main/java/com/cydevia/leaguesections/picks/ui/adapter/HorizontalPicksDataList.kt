/*
 * Wraps the list of cards handed to the horizontal picks adapter.
 */
package com.cydevia.leaguesections.picks.ui.adapter

import com.cydevia.leaguesections.picks.ui.model.IPicksTabCard

class HorizontalPicksDataList(
    val items: List<IPicksTabCard>,
)
