package com.cydevia.leaguesections.home.following.ui.decoration

import android.content.Context
import android.graphics.Canvas

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.home.common.ui.BaseHomeSegmentItemDecoration
import com.cydevia.leaguesections.home.following.ui.viewholder.FavoriteTeamsViewHolder
import com.cydevia.leaguesections.home.following.ui.viewholder.RecentScoresViewHolder

/**
 * Item decorator for Following (Home segment).
 * Draws a divider below the Recent Scores row, and below the Favorite Teams row when
 * the next view is not the Recent Scores row.
 */
class FollowingItemDecoration(context: Context) : BaseHomeSegmentItemDecoration(context) {

  /**
   * Draws dividers after the children, so each divider paints over the bottom edge of its row.
   */
  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val childCount = parent.childCount
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      // A missing layout manager falls back to NO_POSITION, so every child is skipped.
      val position = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
      if (position != RecyclerView.NO_POSITION) {
        val viewHolderType = getViewTypeForPosition(parent, position)
        if (viewHolderType != null) {
          // A null next type leaves a Favorite Teams row without its divider.
          val nextViewHolderType = getViewTypeForPosition(parent, position + 1)
          if (viewHolderType == RecentScoresViewHolder.type && position < state.itemCount - 1) {
            // The divider sits inside the child, covering its bottom intrinsicHeight pixels.
            divider.setBounds(parent.left, child.bottom - divider.intrinsicHeight, parent.right, child.bottom)
            divider.draw(canvas)
          } else if (viewHolderType == FavoriteTeamsViewHolder.type && nextViewHolderType != null && nextViewHolderType != RecentScoresViewHolder.type) {
            // Favorite Teams skips its divider when Recent Scores follows, since the Recent Scores
            // row draws its own.
            divider.setBounds(parent.left, child.bottom - divider.intrinsicHeight, parent.right, child.bottom)
            divider.draw(canvas)
          }

          // Draw the bottom divider for view types that share the feed divider.
          if (isSharedFeedDividerType(viewHolderType)) {
            // Drawn as well as any type-specific divider above, so one row can get both.
            drawBottomDivider(canvas = canvas, parent = parent, child = child)
          }
        }
      }
    }
  }

}
