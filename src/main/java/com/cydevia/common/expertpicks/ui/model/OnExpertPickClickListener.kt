/*
 * Callbacks a screen implements to react to taps on pick cards and expert headers.
 */
package com.cydevia.common.expertpicks.ui.model

interface OnExpertPickClickListener {
    fun onExpertPickCardClicked(pick: BaseExpertPicksCardModel)
    fun onExpertHeaderClicked(expert: ExpertModel)
}
