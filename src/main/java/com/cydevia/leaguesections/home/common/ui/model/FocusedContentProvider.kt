/*
 * Contract for recomputing focused content, with a shared visibility threshold of 50.
 */
package com.cydevia.leaguesections.home.common.ui.model

interface FocusedContentProvider {
    fun calculateFocusedContent(forceSet: Boolean = false)

    companion object {
        const val CONTENT_VISIBILITY_THRESHOLD = 50F
    }
}
