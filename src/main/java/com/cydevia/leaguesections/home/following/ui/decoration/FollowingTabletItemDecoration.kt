/*
 * Draws tablet decorations over each visible child of the Following feed. Each attached child with
 * a valid layout position has its view type looked up through the base class, and that type picks
 * the drawing. Inline messages, empty-teams rows and single-team quiet rows get only side borders.
 * Favorite teams rows, recent scores rows and any type the base class marks as sharing the feed
 * divider get the tablet divider. Every other type gets nothing.
 */
package com.cydevia.leaguesections.home.following.ui.decoration

import android.content.Context
import android.graphics.Canvas

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.leaguesections.home.common.ui.BaseHomeSegmentTabletItemDecoration
import com.cydevia.leaguesections.home.following.ui.viewholder.FavoriteTeamsViewHolder
import com.cydevia.leaguesections.home.following.ui.viewholder.FollowingEmptyTeamsViewHolder
import com.cydevia.leaguesections.home.following.ui.viewholder.FollowingSingleTeamQuietViewHolder
import com.cydevia.leaguesections.home.following.ui.viewholder.RecentScoresViewHolder

/**
 * Item decoration for the Home segment Following feed on tablets.
 */
class FollowingTabletItemDecoration(context: Context) : BaseHomeSegmentTabletItemDecoration(context) {
  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val childCount = parent.childCount

    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      // A missing layout manager is treated like a detached child, so nothing is drawn for it.
      val position = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION

      if (position != RecyclerView.NO_POSITION) {
        // When the base lookup yields no view type, the child is left undecorated.
        getViewTypeForPosition(parent, position)?.let { viewHolderType ->

          when (viewHolderType) {
              // These card-style rows are bordered at the sides but never get a divider, even if
              // the base class lists them as shared-divider types.
              CommonInlineMessageViewHolder.type,
              FollowingEmptyTeamsViewHolder.type,
              FollowingSingleTeamQuietViewHolder.type -> {
                // Items that only get side borders
                drawTabletSideBordersOnly(canvas = canvas, parent = parent, child = child)
              }

            else -> {
              // These two list rows get the divider even when the base class does not list them as
              // shared-divider types.
              val isListItemWithOverride = viewHolderType == FavoriteTeamsViewHolder.type ||
                viewHolderType == RecentScoresViewHolder.type

              // Draw the divider for view types that share the feed divider and for the list rows.
              if (isSharedFeedDividerType(viewHolderType) || isListItemWithOverride) {
                drawTabletDivider(canvas = canvas, parent = parent, child = child)
              }
            }
          }
        }
      }
    }
  }
}
