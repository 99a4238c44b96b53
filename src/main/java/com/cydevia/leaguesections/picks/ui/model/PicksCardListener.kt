package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.leaguesections.picks.more.ui.model.IPickEdgeCard

/**
 * A listener for various picks user actions.
 */
interface PicksCardListener {
    /**
     * A picks item was clicked.
     * @param card The card that was clicked
     * @param position The position of the item in the list
     */
    fun onPicksCardClicked(card: IPickEdgeCard, position: Int)

    /**
     * A locked card was clicked.
     */
    fun onLockedCardCTAClicked(edgeType: PicksSectionTypeEnum)

    /**
     * A locked card was visible on screen.
     */
    fun onLockedCardImpression()
}
