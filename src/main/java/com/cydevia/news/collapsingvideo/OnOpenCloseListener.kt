/*
 * Callback pair for a component being opened or closed.
 */
package com.cydevia.news.collapsingvideo

interface OnOpenCloseListener {
    fun opened()
    fun closed()
}
