/*
 * Binds expandable text with an optional see-more link. It collapses the text to a fixed line
 * count, then, after layout, shows the link only if a visible line was ellipsized.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.View
import android.widget.TextView

private const val COLLAPSED_TEXT_MAX_LINES = 5

/**
 * Shows [text] collapsed to a few lines unless expanded, and reveals [seeMoreTextView] when the text is ellipsized.
 */
fun bindSprinklrText(
    textView: TextView,
    seeMoreTextView: TextView,
    contentId: String,
    text: String?,
    isTextExpanded: Boolean,
    checkSameModelIsBound: (String) -> Boolean
) {
    // The link is hidden first so a recycled view never keeps the last item's link while the new
    // text is being measured.
    seeMoreTextView.visibility = View.GONE

    if (text.isNullOrEmpty()) {
        textView.text = null
        textView.visibility = View.GONE
        return
    }

    textView.text = text
    textView.visibility = View.VISIBLE

    if (isTextExpanded) {
        textView.maxLines = Integer.MAX_VALUE
    } else {
        textView.maxLines = COLLAPSED_TEXT_MAX_LINES
        // The text view's layout exists only after a layout pass, so the check is posted. It is
        // skipped if the view now shows another id.
        textView.post {
            if (checkSameModelIsBound(contentId)) {
                val layout = textView.layout

                if (layout != null) {
                    val lines = textView.lineCount.coerceAtMost(COLLAPSED_TEXT_MAX_LINES)

                    val ellipsized = hasEllipsizedLine(lines, layout::getEllipsisCount)

                    seeMoreTextView.visibility = if (ellipsized) View.VISIBLE else View.GONE
                }
            }
        }
    }
}

/**
 * Returns true at the first line in 0 until visibleLineCount with a positive ellipsis count. A
 * count of zero returns false.
 */
fun hasEllipsizedLine(visibleLineCount: Int, ellipsisCount: (Int) -> Int): Boolean {
    for (lineIndex in 0 until visibleLineCount) {
        if (ellipsisCount(lineIndex) > 0) {
            return true
        }
    }

    return false
}
