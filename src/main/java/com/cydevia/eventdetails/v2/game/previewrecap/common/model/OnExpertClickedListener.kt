/*
 * Declares the callback for a tap on an expert's header.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.expertpicks.ui.model.ExpertModel

interface OnExpertClickedListener {
    fun onExpertHeaderClicked(expert: ExpertModel)
}
