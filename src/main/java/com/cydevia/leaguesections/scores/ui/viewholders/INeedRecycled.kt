/*
 * Declares one callback, onViewHolderRecycled, for implementing view holders to provide.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

interface INeedRecycled {
    fun onViewHolderRecycled()
}
