/*
 * A fun interface, so a lambda can serve as the see-more handler.
 */
package com.cydevia.leaguesections.home.common.ui.views

fun interface OnSeeMoreClickedListener {
    fun onSeeMoreClicked(contentId: String)
}
