/*
 * Callback the adapter passes to PicksTabCTAViewHolder, taking a CTA model.
 */
package com.cydevia.leaguesections.picks.ui.model

interface OnPicksCTAClickedListener {
    fun onCTAClicked(ctaModel: PicksTabCTAModel)
}
