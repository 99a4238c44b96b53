/*
 * Draws borders over the tablet For You list after its children are drawn. Each visible child with
 * a known position is matched by view type, and the first matching branch decides what is drawn.
 * Top-story rows get left and right strokes on every row and a bottom stroke only on the last row
 * of a run, so a run of stories looks like one boxed card. Inline messages get side borders only.
 * Shared-feed and module types get the base tablet divider. Any other type gets nothing.
 */
package com.cydevia.leaguesections.home.foryou.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.leaguesections.home.common.ui.BaseHomeSegmentTabletItemDecoration
import com.cydevia.leaguesections.home.common.ui.viewholder.NorthstarViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.FASTChannelViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopStoryHeroViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopStoryListItemViewHolder

class ForYouTabletItemDecoration(context: Context) : BaseHomeSegmentTabletItemDecoration(context) {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i) ?: continue
            val position = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
            if (position == RecyclerView.NO_POSITION) {
                continue
            }

            val childViewType = getViewTypeForPosition(parent, position)
            childViewType?.let { viewType ->
                when {
                    viewType == TopStoryHeroViewHolder.type || viewType == TopStoryListItemViewHolder.type -> {
                        // mBounds takes the child's bounds widened by decoration offsets and
                        // margins. Only its bottom is used, so the bottom stroke sits at the outer
                        // edge of the row's slot while the side strokes follow the child's own
                        // edges.
                        parent.getDecoratedBoundsWithMargins(child, mBounds)

                        // Left stroke
                        divider.setBounds(child!!.left, child.top, child.left + divider.intrinsicWidth, child.bottom)
                        divider.draw(canvas)

                        // Right stroke
                        divider.setBounds(child.right - divider.intrinsicWidth, child.top, child.right, child.bottom)
                        // Both side strokes are intrinsicWidth wide and lie inside the child's
                        // left and right edges, spanning its full height.
                        divider.draw(canvas)

                        // Bottom stroke
                        val nextPosition = position + 1
                        val nextViewType = getViewTypeForPosition(parent, nextPosition)
                        // Example: list items at 6 and 7 followed by a module at 8; row 6 draws
                        // only side strokes, and row 7 also draws the bottom one.
                        if (nextViewType != TopStoryHeroViewHolder.type && nextViewType != TopStoryListItemViewHolder.type) {
                            val bottom: Int = mBounds.bottom
                            divider.setBounds(child.left, bottom - divider.intrinsicHeight, child.right, bottom)
                            divider.draw(canvas)
                        }
                    }
                    // Checked after the top-story branch, so a type matching both would get the
                    // full top-story box.
                    viewType == CommonInlineMessageViewHolder.type -> {
                        drawTabletSideBordersOnly(canvas, parent, child!!)
                    }
                    // Types matching no branch leave the canvas untouched for that child.
                    isSharedFeedDividerType(viewType) ||
                            viewType == FASTChannelViewHolder.type ||
                            viewType == NorthstarViewHolder.type ||
                            viewType == TopGamesViewHolder.type -> {
                        drawTabletDivider(canvas, parent, child!!)
                    }
                }
            }
        }
    }
}
