package com.cydevia.playerprofile.bio.ui.model

/**
 * Callback that receives the article id of a tapped draft-analysis row.
 */
interface OnDraftAnalysisClickedListener {
    fun onDraftAnalysisClicked(articleId: String)
}
