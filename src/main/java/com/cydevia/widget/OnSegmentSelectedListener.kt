/*
 * Callback that receives the text of the segment a user clicked.
 */
package com.cydevia.widget

interface OnSegmentSelectedListener {
    fun segmentSelected(title: String)
}
