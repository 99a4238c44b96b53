package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.expertpicks.ui.model.BaseExpertPicksCardModel

/**
 * generic interface to handle game details experts pick title row click event and clicking on entire card view event
 */
interface OnExpertPickClickedListener: OnExpertClickedListener {
    fun onSeeAllPicksClicked()
    /**
     * Receives the whole card model, so implementers can check which card subtype was tapped.
     */
    fun onExpertPickCardClicked(pick: BaseExpertPicksCardModel)
}
