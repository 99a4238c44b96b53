/*
 * Draws a divider over the list's rows, using one drawable loaded at construction; no space is
 * reserved for it.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Draws a divider between the pitches of the live at-bat list.
 */
class LivePitchListItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Null when the drawable cannot be resolved, and then nothing is drawn.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        // No divider under the last visible pitch
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            // The line starts at the row's bottom edge and spans the drawable's intrinsic height,
            // so it overlaps what lies below it.
            divider.setBounds(child.left, top, child.right, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
