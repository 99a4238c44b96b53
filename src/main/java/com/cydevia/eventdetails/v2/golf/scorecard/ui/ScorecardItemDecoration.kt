/*
 * Draws divider lines on top of scorecard rows after the RecyclerView has drawn its children. For
 * each attached child it looks up the adapter view type and skips glossary rows, children with no
 * known position, and empty-tab rows on phone layouts. Every other row gets a bottom line. On
 * tablet layouts it also gets a left edge line and, except for the three nine-hole header types, a
 * right edge line. One divider drawable and one Rect are reused for all draws, with the bounds
 * reset before each draw.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.EmptyTabViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.GlossaryViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineHoleHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineParHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.scorecard.ui.viewholder.NineScoreHeaderViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ScorecardItemDecoration: RecyclerView.ItemDecoration() {

    /**
     * Loaded from the application-wide SportCaster instance when the decoration is built, not from
     * the RecyclerView's context; if the drawable is missing, a blank ColorDrawable is used
     * instead.
     */
    val divider: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?: ColorDrawable()
    /**
     * Scratch rect reused in every pass so drawing allocates nothing per child.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val isTablet = Configuration.isTabletLayout()

        val size = parent.childCount
        for (i in 0 until size) {
            val child = parent.getChildAt(i)
            val layoutManager = parent.layoutManager
            // -1 marks a child whose position cannot be known because no layout manager is set;
            // such children get no divider.
            val position = if (layoutManager != null) layoutManager.getPosition(child) else -1

            if (position != -1) {
                val adapter = parent.adapter
                val type = if (adapter != null) adapter.getItemViewType(position) else -1

                // On tablets every known type except glossary passes this check; on phones
                // EmptyTabViewHolder rows are skipped as well.
                if (type != -1 &&
                    type != GlossaryViewHolder.type &&
                    (isTablet || (!isTablet && type != EmptyTabViewHolder.type))) {
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // Adding translationY makes the line follow a row while it is animating. The
                    // line sits inside the bottom of the decorated bounds: with a bottom of 300
                    // and a 2px divider it spans 298 to 300.
                    val bottom = mBounds.bottom + Math.round(child.translationY)
                    val top = bottom - divider.intrinsicHeight
                    divider.setBounds(child.left, top, child.right, bottom)
                    divider.draw(canvas)
                    if (isTablet) {
                        // The left edge strip is the divider's intrinsic width, drawn inside the
                        // child's own bounds rather than the decorated bounds and without
                        // translationY.
                        divider.setBounds(child.left, child.top, child.left + divider.intrinsicWidth, child.bottom)
                        divider.draw(canvas)
                        // The three nine-hole header row types get no right edge line.
                        if (type != NineHoleHeaderViewHolder.type &&
                            type != NineParHeaderViewHolder.type &&
                            type != NineScoreHeaderViewHolder.type) {
                            divider.setBounds(child.right - divider.intrinsicWidth, child.top, child.right, child.bottom)
                            divider.draw(canvas)
                        }
                    }
                }
            }
        }
    }
}
