/*
 * Paints the recycler_divider_line drawable across the full list width at the bottom of each
 * attached poll row. It draws after the rows and reserves no offset, so the divider sits on top of
 * each row's lower edge.
 */
package com.cydevia.polls.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cysario.sclib.R

import kotlin.math.roundToInt

/**
 * Draws a divider line beneath each poll.
 */
class PollsFragmentDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * A missing drawable makes construction fail with IllegalStateException rather than failing at
     * draw time.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.recycler_divider_line)
        ?: throw IllegalStateException("Unable to load divider")

    /** Reused for every child in each draw pass. */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Children with no adapter position get no divider.
            if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) continue
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            val bottom = mBounds.bottom + child.translationY.roundToInt()
            // The divider's bottom edge lands on the row's decorated bottom plus its translation,
            // so the divider rises its intrinsic height into the row.
            divider.setBounds(0, bottom - divider.intrinsicHeight, parent.width, bottom)
            divider.draw(canvas)
        }
    }
}
