/*
 * Declares one callback that is invoked when an article blurb is clicked.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common

interface ArticleItemSelectionListener {
    fun onArticleBlurbClicked()
}
