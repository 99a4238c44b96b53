/*
 * Draws thin dividers inside the streak table of the expert profile list and adds spacing around
 * section headers, the social row and the promo card. The divider drawable and both pixel sizes
 * are resolved once, at construction, and a missing drawable makes construction fail with
 * IllegalStateException. onDrawOver finds rows through
 * ExpertProfileBioListAdapter.getIExpertProfileBioItem, which returns null outside the list. For
 * the last row, the next item is therefore null and no divider is drawn. getItemOffsets works only
 * from view types.
 */
package com.cydevia.expertprofile.ui.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.expertpicks.ui.viewholder.ExpertPicksPromoCardViewHolder
import com.cydevia.common.recyclerview.viewholders.SectionHeaderViewHolder
import com.cydevia.expertprofile.ui.model.ExpertProfileStreakModel
import com.cydevia.expertprofile.ui.model.ExpertProfileStreaksTableHeaderModel
import com.cydevia.expertprofile.ui.viewholder.ExpertProfileSocialViewHolder
import com.cysario.sclib.R

class ExpertProfileBioItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.arrowhead_app_border_divider) ?: throw IllegalStateException("Unable to find drawable")
    /**
     * padding insets the divider on both sides and pads the promo card's sides; headerPadding is
     * the vertical gap.
     */
    private val padding = context.resources.getDimensionPixelSize(R.dimen.spacing_100)
    private val headerPadding = context.resources.getDimensionPixelSize(R.dimen.spacing_50)

    /**
     * Dividers are drawn only when the adapter is ExpertProfileBioListAdapter; with any other
     * adapter this draws nothing.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val adapter = parent.adapter
        if (adapter is ExpertProfileBioListAdapter) {
            for (i in 0 until childCount) {
                val view = parent.getChildAt(i)
                val layoutManager = parent.layoutManager
                val currentPosition = layoutManager?.getPosition(view) ?: RecyclerView.NO_POSITION
                if (currentPosition != RecyclerView.NO_POSITION) {
                    val iExpertProfileBioItem = adapter.getIExpertProfileBioItem(currentPosition)
                    iExpertProfileBioItem?.let { currentItem ->
                        val nextItemIndex = currentPosition + 1
                        val nextItem = adapter.getIExpertProfileBioItem(nextItemIndex)
                        // A divider goes under the table header or a streak only when the
                        // following row is also a streak, so the last streak gets none. Example:
                        // header at 3, streaks at 4 and 5, bio at 6 gives dividers under 3 and 4
                        // only.
                        if ((currentItem is ExpertProfileStreakModel || currentItem is ExpertProfileStreaksTableHeaderModel) && nextItem is ExpertProfileStreakModel) {
                            // The divider sits just below the child's bottom edge, inset by
                            // padding on each side, and is as tall as the drawable's intrinsic
                            // height.
                            divider.setBounds(view.left + padding, view.bottom, view.right - padding, view.bottom + divider.intrinsicHeight)
                            divider.draw(canvas)
                        }
                    }
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val currentPosition = layoutManager.getPosition(view)
        val totalItemCount = parent.adapter?.itemCount ?: -1
        // Views without a valid adapter position get no offsets.
        if (currentPosition != RecyclerView.NO_POSITION && totalItemCount > 0 && currentPosition <= totalItemCount - 1) {
            when (adapter.getItemViewType(currentPosition)) {
                // Section headers and the social row get headerPadding on top only. The promo card
                // gets padding on both sides and headerPadding above and below. Other view types
                // leave outRect as RecyclerView passed it.
                SectionHeaderViewHolder.type, ExpertProfileSocialViewHolder.type -> outRect.set(0, headerPadding, 0, 0)
                ExpertPicksPromoCardViewHolder.type -> outRect.set(padding, headerPadding, padding, headerPadding)
            }
        }
    }
}
