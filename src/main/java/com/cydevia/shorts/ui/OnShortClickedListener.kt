/*
 * Receives a tapped short's tracking id, title, list position and autoplay state.
 */
package com.cydevia.shorts.ui

interface OnShortClickedListener {
    fun onShortClicked(trackingId: String, title: String, locationInList: Int, isAutoPlaying: Boolean)
}
