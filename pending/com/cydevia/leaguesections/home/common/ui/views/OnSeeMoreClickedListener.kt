package com.cydevia.leaguesections.home.common.ui.views

interface OnSeeMoreClickedListener {
    /**
     * Only the content id is passed; no tracking location or model.
     */
    fun onSeeMoreClicked(contentId: String)
}
