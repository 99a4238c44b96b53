/*
 * Paints a divider drawable over the match list once its rows are drawn. Each divider is placed
 * under a child's bottom margin, as wide as the child.
 */
package com.cydevia.eventdetails.v2.tennis.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

/**
 * Draws a divider between the match rows of a tournament day (phone layout).
 */
class TennisTournamentDateMatchesItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A drawable that fails to load turns the whole decoration into a no-op.
        val divider = divider ?: return
        // No divider under the last visible row
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Offsetting by the bottom margin puts the line beneath it: a child ending at 300 with
            // margin 12 gets a divider from 312 down by the drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            divider.setBounds(child.left, top, child.right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
