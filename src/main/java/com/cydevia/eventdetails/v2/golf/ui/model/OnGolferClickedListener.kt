/*
 * Callback receiving a clicked golfer's id, or a live-action click.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

interface OnGolferClickedListener {
    fun onGolferClicked(golferId: Int)
    fun onLiveClicked()
}
