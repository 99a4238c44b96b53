/*
 * Decorates the More tab list. It draws a divider under each header row and under any row directly
 * followed by a header. It also adds vertical spacing above headers and check lists, and around
 * loaded inline ads. Both passes ask the adapter for each position's view type and compare it with
 * layout ids and holder type constants.
 */
package com.cydevia.leaguesections.more.ui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter
import com.cydevia.leaguesections.more.ui.viewholders.MoreCheckListViewHolder
import com.cysario.sclib.R

class MoreTabItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

  /**
   * Resolved once at construction, so a missing drawable fails immediately instead of on the first
   * draw.
   */
  private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider)
          ?: throw IllegalStateException("Unable to find drawable")

  override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val childCount = parent.childCount

    val adapter = parent.adapter ?: return
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      // -1 when there is no layout manager or the child has no position; such children are
      // skipped.
      val holderPosition = parent.layoutManager?.getPosition(child) ?: -1
      if (holderPosition == -1) {
        continue
      }
      val holderType = adapter.getItemViewType(holderPosition)
      // Ad rows never get a divider, even when they sit next to a header.
      if (holderType == -1 || holderType == InlineAdViewHolder.type) {
        continue
      }

      // null for the last item, so the last row gets a divider only if it is itself a header.
      val nextView = getNexViewType(parent, holderPosition + 1)
      // For example, a row at 3 followed by a header at 4 gets a divider, and header row 4 gets
      // one under itself as well.
      if (holderType == R.layout.title_action_header_item
              || holderType == R.layout.more_title_header_item
              || (nextView != null && nextView == R.layout.title_action_header_item)
              || (nextView != null && nextView == R.layout.more_title_header_item)) {
        // The divider lies inside the child's bottom edge and spans the RecyclerView's full width.
        // Because it is drawn in onDrawOver, it is painted over the row content.
        divider.setBounds(parent.left, child.bottom - divider.intrinsicHeight, parent.right, child.bottom)
        divider.draw(c)
      }
    }
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val layoutManager = parent.layoutManager ?: return
    val adapter = parent.adapter ?: return
    val position = layoutManager.getPosition(view)
    val itemCount = parent.adapter?.itemCount ?: -1
    // Skips views whose position is unknown or lies beyond the adapter's current count.
    if (position == -1 || itemCount <= 0 || position > itemCount - 1) {
      return
    }
    val itemType = adapter.getItemViewType(position)

    // Headers and check lists get margin_half above them and no other offset.
    if (itemType == R.layout.title_action_header_item || itemType == R.layout.more_title_header_item || itemType == MoreCheckListViewHolder.type) {
      outRect.set(0, view.context.resources.getDimension(R.dimen.margin_half).toInt(), 0, 0)
    } else if (itemType == InlineAdViewHolder.type) {
      // Load state can only be read through MoreAdapter. With any other adapter, or a non-ad item,
      // adItem is null and the ad gets no offset.
      val adItem = ((adapter as? MoreAdapter)?.getItem(position) as? InlineAdModel)

      // An ad that is not loaded gets no spacing, so it takes no extra room until it loads.
      if (adItem?.isLoaded == true) {
        outRect.set(0, view.context.resources.getDimension(R.dimen.margin_full).toInt(),
                0, view.context.resources.getDimension(R.dimen.margin_half).toInt())
      }
    }
  }

  private fun getNexViewType(parent: RecyclerView, nextPosition: Int): Int? {
    val nextViewHolder = parent.adapter ?: return null
    // Positions at or past itemCount return null without querying the adapter.
    return if (nextPosition < nextViewHolder.itemCount) {
      nextViewHolder.getItemViewType(nextPosition)
    } else {
      null
    }
  }
}
