/*
 * Callback invoked with no arguments to close a live video item.
 */
package com.cydevia.eventdetails.v2.game.ui.model

interface LiveVideoItemCloseListener {
    fun onCloseLiveVideo()
}
