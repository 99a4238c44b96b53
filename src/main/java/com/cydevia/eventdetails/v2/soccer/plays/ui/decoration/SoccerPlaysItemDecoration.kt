/*
 * Draws horizontal divider lines over the plays list and reserves spacing around certain rows,
 * choosing what to do from the adapter view type of each row. onDrawOver walks the children
 * currently attached, maps each to its adapter position and type, and skips multi-video rows, plus
 * single-video rows unless the layout is for tablets. It then draws a top and bottom divider, or a
 * bottom one only, using the decorated bounds. getItemOffsets sets the extra space per type on its
 * own, so the bottom dividers drawn by onDrawOver sit at the outer edge of that space. The two
 * methods share only the divider drawable and the reusable bounds rect.
 */
package com.cydevia.eventdetails.v2.soccer.plays.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.plays.ui.viewholders.PlaysMultiVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.soccer.plays.ui.viewholder.SoccerPlaysAwaySummaryViewHolder
import com.cydevia.eventdetails.v2.soccer.plays.ui.viewholder.SoccerPlaysHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.plays.ui.viewholder.SoccerPlaysHomeSummaryViewHolder
import com.cysario.sclib.R

class SoccerPlaysItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Throws when the class is built if the drawable cannot be loaded, so a missing resource fails
     * at once rather than later during drawing.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.recycler_divider_line) ?: throw IllegalStateException("Unable to load divider")

    /**
     * Reused for every child so that no object is allocated on each draw pass; it only holds valid
     * data for the child most recently measured.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        if (parent.adapter == null) return
        val childCount = parent.childCount

        val tabletLayout = Configuration.isTabletLayout()
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // A child with no adapter position, such as one being removed, has no view type to
            // look up, so it is skipped.
            val position = parent.layoutManager!!.getPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            val type = parent.adapter!!.getItemViewType(position)
            if (type == PlaysMultiVideoViewHolder.type) continue

            if (type == LiveSingleVideoViewHolder.getType()) {
                if (!tabletLayout) continue
            }

            // These bounds include item offsets and margins, so the bottom divider lands at the
            // bottom of any space added in getItemOffsets, not at the view's own bottom edge.
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            if (type == LiveSingleVideoViewHolder.getType()) {
                // The top divider starts at child.top, which is inside the view and below any top
                // offset, while the bottom one uses the outer decorated edge.
                var bottom = child.top + divider.intrinsicHeight
                divider.setBounds(parent.left, child.top, parent.right, bottom)
                divider.draw(canvas)

                bottom = mBounds.bottom
                var top = bottom - divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)
            }
            else if (type == SoccerPlaysHeaderViewHolder.type) {
                var bottom = child.top + divider.intrinsicHeight
                divider.setBounds(parent.left, child.top, parent.right, bottom)
                divider.draw(canvas)

                bottom = mBounds.bottom
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)
            }
            else if (type == SoccerPlaysHomeSummaryViewHolder.type || type == SoccerPlaysAwaySummaryViewHolder.type) {
                // Summary rows get only a bottom line; the header above them supplies the line at
                // the top of a section.
                val bottom = mBounds.bottom
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        if (parent.adapter == null) return
        val position = parent.layoutManager!!.getPosition(view)
        // An empty adapter gives lastIndex -1, and a stale position past the end is rejected
        // before any view type is looked up.
        val lastIndex = (parent.adapter?.itemCount ?: -1) - 1
        if (position == RecyclerView.NO_POSITION || lastIndex < 0 || position > lastIndex) return

        val type = parent.adapter!!.getItemViewType(position)
        if (type == LiveSingleVideoViewHolder.getType() && Configuration.isTabletLayout()) {
            val offset = view.context.resources.getDimension(R.dimen.margin_half).toInt()
            outRect.set(0, offset, 0, 0)
        }
        else if (type == PlaysMultiVideoViewHolder.type) {
            val topOffset = if (Configuration.isTabletLayout()) view.context.resources.getDimension(R.dimen.margin_half).toInt() else 0
            val sideOffset = view.context.resources.getDimension(R.dimen.gametracker_video_list_item_side_padding_v2).toInt()
            outRect.set(0, sideOffset, 0, topOffset)
        }
        else if (type == SoccerPlaysHeaderViewHolder.type) {
            val index = position - 1
            // Example: for rows [header, summary, header], the header at position 0 gets no gap
            // because index is -1, and the header at position 2 sees a summary above it and gets
            // margin_half on top. Two headers in a row get no gap.
            val aboveType = if (index < 0) -1 else parent.adapter!!.getItemViewType(index)
            // Separate a header from a preceding non-header item
            if (aboveType != -1 && aboveType != SoccerPlaysHeaderViewHolder.type) {
                val offset = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                outRect.set(0, offset, 0, 0)
            }
        }
    }
}
