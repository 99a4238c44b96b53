package com.cydevia.eventdetails.common.videobanner.ui

/**
 * Callbacks that are notified on open and on close.
 */
interface OnOpenCloseListener {
    fun opened()
    fun closed()
}
