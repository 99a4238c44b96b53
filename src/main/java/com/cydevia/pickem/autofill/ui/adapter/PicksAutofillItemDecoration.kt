/*
 * Draws dividers under the autofill list's header and option rows, and adds top spacing above
 * headers. Each draw pass walks the visible children and checks the view type of each child and of
 * the adapter position after it. Headers get a full-width line, as does the last option before a
 * non-option row. An option followed by another option gets an inset line. Nothing is drawn unless
 * the list uses a LinearLayoutManager.
 */
package com.cydevia.pickem.autofill.ui.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.autofill.ui.viewholder.PicksAutofillHeaderViewHolder
import com.cydevia.pickem.autofill.ui.viewholder.PicksAutofillOptionViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import kotlin.math.roundToInt

class PicksAutofillItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Loaded once from the application-wide context; if the drawable is null, no dividers are
     * drawn.
     */
    private val divider = ContextCompat.getDrawable(
        SportCaster.getInstance(),
        R.drawable.arrowhead_app_border_divider
    )

    /**
     * Left inset, in pixels, for dividers between consecutive options.
     */
    private val dividerOffset = SportCaster.getInstance().resources
        .getDimensionPixelSize(R.dimen.spacing_100)
    /**
     * Reused for every bounds lookup so that drawing doesn't allocate a Rect per child.
     */
    private val mBounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val linearLayoutManager =
            if (layoutManager is LinearLayoutManager) layoutManager else return
        val adapter = parent.adapter ?: return
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val childPos = linearLayoutManager.getPosition(child)
            // -1 for the adapter's last item, which counts as not an option, so the final option
            // gets a full-width divider.
            val nextItemType =
                if (adapter.itemCount > childPos + 1) adapter.getItemViewType(childPos + 1) else -1
            if (childPos == RecyclerView.NO_POSITION) {
                continue
            }
            when (adapter.getItemViewType(childPos)) {
                PicksAutofillHeaderViewHolder.type ->
                    drawDividerBeneath(child, parent, c, true)

                PicksAutofillOptionViewHolder.type -> {
                    // Example: header, option A, option B, header. A's next row is an option, so
                    // its divider starts dividerOffset in from the left. B's next row is a header,
                    // so its divider spans the full width.
                    val isFull =
                        nextItemType != PicksAutofillOptionViewHolder.type
                    drawDividerBeneath(child, parent, c, isFull)
                }
            }
        }
    }

    private fun drawDividerBeneath(
        view: View,
        parent: RecyclerView, canvas: Canvas,
        isFull: Boolean = false,
        bottomOverride: Int? = null
    ) {
        parent.getDecoratedBoundsWithMargins(view, mBounds)
        // Adding translationY keeps the divider with the row while the row is animated or moved.
        // The line sits inside the row's bottom edge, starting at bottom minus the drawable's
        // intrinsic height.
        val bottom = bottomOverride ?: (mBounds.bottom + view.translationY.roundToInt())
        val left = if (isFull) parent.left else parent.left + dividerOffset
        divider?.let {
            val top: Int = bottom - it.intrinsicHeight
            it.setBounds(left, top, parent.right, bottom)
            it.draw(canvas)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val lm: RecyclerView.LayoutManager? = parent.layoutManager
        if (lm != null && parent.adapter != null) {
            val pos = lm.getPosition(view)
            val adapterCount: Int = parent.adapter?.itemCount ?: -1
            // Views with no adapter position, or a position out of range, are skipped and their
            // offsets are left unchanged.
            if (pos == RecyclerView.NO_POSITION || adapterCount <= 0 || pos > adapterCount - 1) {
                return
            }
            val adapter = parent.adapter
            val viewType = adapter!!.getItemViewType(pos)
            if (viewType == PicksAutofillHeaderViewHolder.type) {
                // no left or right
                val top = view.context.resources
                    .getDimension(R.dimen.spacing_50).toInt()
                val bottom = 0
                // The indexed set operator takes left, top and right, and the assigned value
                // becomes bottom; rows other than headers get no offset from this method.
                outRect[0, top, 0] = bottom
                return
            }
        }
    }
}
