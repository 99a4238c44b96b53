/*
 * Spaces Recent Scores items side by side and draws a vertical divider near the right edge of
 * visible children. getItemOffsets gives each item a left inset, larger for final games after the
 * first item, and a right inset between items but not after the last. onDrawOver then paints the
 * divider at the right end of each child's decorated bounds, which include that right inset.
 */
package com.cydevia.leaguesections.home.following.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.redzone.ui.viewholders.IRedZoneScoreboard
import com.cysario.sclib.R

/**
 * Item decoration for the Recent Scores feed.
 */
class RecentScoresItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
  /**
   * Construction throws if the divider drawable cannot be loaded.
   */
  private val divider = ContextCompat.getDrawable(context, R.drawable.arrowhead_app_border_divider) ?: throw IllegalStateException("Unable to find drawable")
  private val spacing25: Int = context.resources.getDimension(R.dimen.spacing_25).toInt()
  private val spacing50: Int = context.resources.getDimension(R.dimen.spacing_50).toInt()
  private val spacing75: Int = context.resources.getDimension(R.dimen.spacing_75).toInt()

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // Don't draw divider after the last view
    val childCount = parent.childCount - 1
    val layoutManager = parent.layoutManager

    if (layoutManager != null) {
      // The loop stops one short of the attached child count, so the child with the highest index
      // gets no divider; a single attached child gets none.
      for (i in 0 until childCount) {
        val child = parent.getChildAt(i)
        val position = layoutManager.getPosition(child)
        if (position != RecyclerView.NO_POSITION) {
          // Draw divider along the right side of child
          val right = layoutManager.getDecoratedRight(child)
          // The divider fills the rightmost intrinsicWidth pixels of the decorated bounds. For
          // example, a decorated right of 500 and a width of 2 give bounds 498 to 500.
          val left = right - divider.intrinsicWidth

          // The top and bottom are each pulled in by spacing50, so the divider is shorter than the
          // item.
          val top = layoutManager.getDecoratedTop(child) + spacing50
          val bottom = layoutManager.getDecoratedBottom(child) - spacing50
          divider.setBounds(left, top, right, bottom)

          divider.draw(canvas)
        }
      }
    }
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.layoutManager?.getPosition(view) ?: RecyclerView.NO_POSITION
    val position0 = 0
    // A missing adapter gives -1, which fails the check below, so outRect is left as passed in.
    val itemCount = parent.adapter?.itemCount ?: -1
    val lastPosition = itemCount - 1
    if (position != RecyclerView.NO_POSITION && itemCount > position0 && position <= lastPosition) {
      // Final games after the first item get extra padding on the left
      var isGameFinal = false
      parent.getChildViewHolder(view).let {
        // Holders that are not IRedZoneScoreboard count as not final.
        isGameFinal = (it as? IRedZoneScoreboard)?.isGameFinal ?: false
      }

      // A final game at position 0 gets spacing25, while a final game at position 3 gets
      // spacing75.
      val paddingLeft = if (position > position0 && isGameFinal) {
        spacing75
      } else {
        spacing25
      }

      // Add padding on the right of all but the last item
      val paddingRight = if (position < lastPosition) {
        spacing50
      } else {
        0
      }

      // Only horizontal insets are set; top and bottom stay zero.
      outRect.set(paddingLeft, 0, paddingRight, 0)
    }
  }
}
