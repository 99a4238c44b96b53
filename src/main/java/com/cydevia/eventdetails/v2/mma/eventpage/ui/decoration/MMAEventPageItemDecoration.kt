/*
 * Decorates the MMA event page list. It draws a full-width divider between adjacent rows only when
 * both are fight rows, meaning pre-fight, live or post-fight holders. It also adds vertical
 * spacing around single-VOD and horizontal VOD-list rows. The divider drawable is loaded once when
 * the decoration is built, and onDrawOver draws on top of the already-drawn children.
 * getItemOffsets runs for each child during layout and is independent of drawing.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.ui.viewholders.HorizontalVodListViewHolder
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.MmaSingleVodViewholder
import com.cydevia.leaguesections.scores.ui.viewholders.mma.FullMMAFightPreFightViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.mma.FullMMALiveFightViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.mma.FullMMAPostFightViewHolder
import com.cysario.sclib.R

class MMAEventPageItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * If the drawable cannot be resolved this stays null, and onDrawOver then draws nothing.
     */
    private val divider: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.item_decoration_divider)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider != null) {
            // A divider is drawn only between two consecutive fight rows
            for (i in 0 until parent.childCount - 1) {
                // Pairs are built by attached-child order, so with 4 children the checked pairs
                // are (0,1), (1,2) and (2,3). The last child never gets a divider below it.
                val child = parent.getChildAt(i)
                val next = parent.getChildAt(i + 1)
                val vh1 = parent.getChildViewHolder(child)
                val vh2 = parent.getChildViewHolder(next)
                val isFight1 =
                    vh1 is FullMMAFightPreFightViewHolder || vh1 is FullMMALiveFightViewHolder || vh1 is FullMMAPostFightViewHolder
                val isFight2 =
                    vh2 is FullMMAFightPreFightViewHolder || vh2 is FullMMALiveFightViewHolder || vh2 is FullMMAPostFightViewHolder
                if (isFight1 && isFight2) {
                    // The divider sits below the child's bottom margin, not just its visible
                    // bottom edge.
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // Example: bottom 400, bottomMargin 8 and intrinsicHeight 2 give bounds from
                    // 408 to 410, spanning the full parent width and ignoring padding.
                    val dividerTop = child.bottom + params.bottomMargin
                    val dividerBottom = dividerTop + divider.intrinsicHeight
                    divider.setBounds(0, dividerTop, parent.width, dividerBottom)
                    divider.draw(canvas)
                }
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        // Offsets are only changed when both a layout manager and an adapter exist; otherwise
        // outRect is left as received. Inside the nested apply, getPosition resolves to the layout
        // manager and getItemViewType to the adapter.
        parent.layoutManager?.apply {
            parent.adapter?.apply {
                val position = getPosition(view)
                val totalCount = parent.adapter?.itemCount ?: -1
                // A missing adapter count of -1 or a NO_POSITION view fails here, so
                // getItemViewType is never called out of range.
                if (position != RecyclerView.NO_POSITION && totalCount > 0 && position <= totalCount - 1) {
                    val viewType = getItemViewType(position)
                    // Both VOD row types get spacing_50 above and below with no horizontal inset.
                    // All other view types keep outRect untouched.
                    if (viewType == MmaSingleVodViewholder.type) {
                        outRect.set(0, view.context.resources
                            .getDimension(R.dimen.spacing_50).toInt(), 0, view.context.resources
                            .getDimension(R.dimen.spacing_50).toInt())
                    }
                    if (viewType == HorizontalVodListViewHolder.type) {
                        outRect.set(0, view.context.resources
                            .getDimension(R.dimen.spacing_50).toInt(), 0, view.context.resources
                            .getDimension(R.dimen.spacing_50).toInt())
                    }
                }
            }
        }
    }
}
