/*
 * At the next layout of the view it is registered on, decides once whether a collapsed description
 * is cut off, and shows or hides the more label accordingly. Text counts as cut off when maxLines
 * is 1 and either the first line has ellipsized characters or the text measured on one line is
 * wider than the width inside the compound padding.
 */
package com.cydevia.leaguesections.home.player.ui

import android.view.View
import android.widget.TextView

/**
 * Layout change listener that determines whether the description text is truncated
 * and shows/hides the "more" label accordingly.
 */
private class HomeVideoPlayerVideoFragmentDescriptionLayoutListener(
    private val description: TextView,
    private val moreLabel: TextView,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first, so each registration reacts to one layout only.
        view.removeOnLayoutChangeListener(this)

        val isEllipsized = description.layout?.let { layout ->
            layout.lineCount > 0 && layout.getEllipsisCount(0) > 0
        } ?: false

        // A width of 400 with 20 px of padding on each side leaves 360; a title measuring 420 px
        // then counts as cut off. A zero width skips the measuring.
        val availableWidth = description.width - description.compoundPaddingLeft - description.compoundPaddingRight
        val isWiderThanAvailableWidth = if (availableWidth > 0) {
            val textWidth = description.paint.measureText(description.text?.toString() ?: "")
            textWidth > availableWidth.toFloat()
        } else {
            false
        }
        val isTruncated = description.maxLines == 1 && (isEllipsized || isWiderThanAvailableWidth)
        moreLabel.visibility = if (isTruncated) View.VISIBLE else View.INVISIBLE
    }
}
