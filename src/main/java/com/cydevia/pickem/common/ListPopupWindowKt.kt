@file:JvmName("ListPopupWindowKt")

package com.cydevia.pickem.common

import android.view.View
import android.widget.FrameLayout
import com.cysario.sclib.R

/**
 * Sets the popup width to the anchor's width (once the anchor is laid out) and caps the popup height
 * at the dropdown max height, wrapping content when all options fit.
 */
fun BaseListPopupWindow.applyPicksDropdownPopupDimensions(anchor: View, optionCount: Int) {
    val resources = anchor.context.resources
    val maxHeight = resources.getDimensionPixelSize(R.dimen.picks_dropdown_list_max_height)
    val itemHeight = resources.getDimensionPixelSize(R.dimen.picks_dropdown_item_height)
    // An anchor that has not been laid out yet reports width 0. In that case the popup keeps its
    // current width.
    if (anchor.width > 0) {
        width = anchor.width
    }

    // Pixel sizes. With 48px items and a 300px max, 5 options give 240, so the popup wraps
    // content. 7 options give 336, so the height is capped at 300.
    height = if (optionCount * itemHeight <= maxHeight) {
        FrameLayout.LayoutParams.WRAP_CONTENT
    } else {
        maxHeight
    }
}
