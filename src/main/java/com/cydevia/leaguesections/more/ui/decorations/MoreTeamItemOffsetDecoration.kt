/*
 * Spaces grid items for spanCount columns so that every gap, outer edges included, is mItemOffset
 * wide, and gives every item a top offset.
 */
package com.cydevia.leaguesections.more.ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MoreTeamItemOffsetDecoration(private val spanCount: Int, private val mItemOffset: Int) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val itemCount: Int? = parent.adapter?.itemCount
    val position = parent.getChildAdapterPosition(view)
    // column is the item's index within its row, assuming items fill each row from left to right.
    val column = position % spanCount
    // split the horizontal offset between neighbouring columns
    outRect.left = mItemOffset - column * mItemOffset / spanCount
    // Example: with spanCount 3 and offset 30, columns 0 to 2 get left/right of 30/10, 20/20 and
    // 10/30. Each inner gap is therefore 10 + 20 = 30.
    outRect.right = (column + 1) * mItemOffset / spanCount
    outRect.top = mItemOffset
    parent.adapter?.let {
      // The bottom offset goes to items from the second row onward, or to every item when the
      // whole list fits in a single row.
      if (position in spanCount..it.itemCount || itemCount?.let { it -> itemCount <= spanCount } == true) {
        outRect.bottom = mItemOffset
      }
    }
  }
}
