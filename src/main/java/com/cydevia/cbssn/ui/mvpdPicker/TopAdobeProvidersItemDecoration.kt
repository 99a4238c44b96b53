/*
 * Adds spacing around provider rows in a grid list and draws a divider under the Paramount+ row.
 * getItemOffsets sets the outer and between-column gaps for provider rows only. onDrawOver draws
 * over the children after they are laid out. Drawable and margins are read once from the
 * application instance when the decoration is built.
 */
package com.cydevia.cbssn.ui.mvpdPicker

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.cbssn.ui.mvpdPicker.viewholders.MvpdRowViewHolder
import com.cydevia.cbssn.ui.mvpdPicker.viewholders.ParamountPlusProviderItemViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import kotlin.math.roundToInt

class TopAdobeProvidersItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * May be null, in which case onDrawOver draws nothing.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider)
    /**
     * One rectangle is reused for every child on every draw pass.
     */
    private val bounds = Rect()
    private val fullMargin: Int = SportCaster.getInstance().resources.getDimension(R.dimen.margin_full).toInt()
    private val halfMargin: Int = SportCaster.getInstance().resources.getDimension(R.dimen.margin_half).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // A view being removed, or a list with no adapter, gets no offsets.
        if (position == RecyclerView.NO_POSITION || adapter == null) return

        val itemViewType = adapter.getItemViewType(position)
        // Requires a GridLayoutManager; items under any other layout manager would throw here.
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = lp.spanIndex

        when (itemViewType) {
            MvpdRowViewHolder.type -> {
                // The first column gets full outer and half inner spacing, and the second gets
                // only full outer spacing, so columns end up half a margin apart. Other view types
                // keep zero offsets.
                if (spanIndex == 0) {
                    outRect.left = fullMargin
                    outRect.right = halfMargin
                } else {
                    outRect.left = 0
                    outRect.right = fullMargin
                }

                outRect.bottom = halfMargin
                outRect.top = 0
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView) {
        parent.layoutManager ?: return

        val childCount = parent.childCount
        val adapter = parent.adapter ?: return
        divider ?: return

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
            if (adapterPosition == RecyclerView.NO_POSITION) continue

            when (adapter.getItemViewType(adapterPosition)) {
                ParamountPlusProviderItemViewHolder.type -> {
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // Adding the row's translation keeps the divider attached to the row while it
                    // is animating into place.
                    val translationY = child.translationY.roundToInt()
                    val bottom = bounds.bottom + translationY
                    // The divider sits just inside the bottom of the row's decorated bounds, at
                    // its own intrinsic height, and is inset by the separator margin on both
                    // sides.
                    val top = bottom - divider.intrinsicHeight
                    val dividerMargin = parent.context.resources.getDimension(R.dimen.mvpd_all_access_provider_seperator_margin).toInt()
                    divider.setBounds(dividerMargin, top, parent.width - dividerMargin, bottom)
                    divider.draw(canvas)
                }
            }
        }
    }

}
