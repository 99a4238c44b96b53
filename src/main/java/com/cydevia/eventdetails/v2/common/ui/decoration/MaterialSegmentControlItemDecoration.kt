package com.cydevia.eventdetails.v2.common.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlin.math.roundToInt

class MaterialSegmentControlItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Resolved once per decoration instance; fails at construction if the divider drawable cannot
     * be loaded.
     */
    val divider: Drawable = SportCaster.getInstance().let {
        val context = it as Context
        ContextCompat.getDrawable(context, R.drawable.grey_three_divider)
                ?: throw IllegalStateException("Unable to find drawable")
    }

    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val adapter = parent.adapter ?: return
        for (i in 0 until childCount - 1/* we don't want to draw by the last item in the list*/) {
            val child: View = parent.getChildAt(i)
            val position: Int = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
            // Skips children without an adapter position, such as views being removed.
            if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) {
                continue
            }
            // Draw only if there is no next item or the next item is not an InlineAdViewHolder
            if ((position+1) < adapter.itemCount && (adapter.getItemViewType(position + 1) == InlineAdViewHolder.type)) continue
            // And finally the current item is segment control viewholder
            val type = adapter.getItemViewType(position)
            if (type == RecyclerView.INVALID_TYPE || !MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(type)) {
                continue
            }

            // Bounds include item decorations and margins, so the divider sits at the bottom of
            // the full decorated area.
            parent.getDecoratedBoundsWithMargins(child, mBounds)

            // Get the new bottom position, with translation included.
            val top: Int = mBounds.bottom + child.translationY
                .roundToInt() - divider.intrinsicHeight
            // Divider is drawn inside the item's bottom edge across the parent's width. Example:
            // bottom 300, translationY 0, height 2 gives bounds 298 to 300.
            divider.setBounds(parent.left, top, parent.right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
