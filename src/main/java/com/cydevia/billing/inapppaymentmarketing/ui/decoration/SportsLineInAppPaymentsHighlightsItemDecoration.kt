/*
 * Decorates the marketing highlights list by drawing a divider along the top edge of each footer
 * row and adding vertical spacing above highlight rows and around testimonial rows. Both passes
 * find each child's adapter position through the layout manager and compare the adapter's view
 * type with the view holders' type constants. The divider drawable is loaded once, from the
 * application instance, when the decoration is created.
 */
package com.cydevia.billing.inapppaymentmarketing.ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.billing.inapppaymentmarketing.ui.viewholder.SportsLineInAppPaymentsMarketingFooterViewHolder
import com.cydevia.billing.inapppaymentmarketing.ui.viewholder.SportsLineInAppPaymentsTestimonialsViewHolder
import com.cydevia.common.expertpicks.ui.viewholder.SportsLineInAppPaymentsSubscriptionHighlightViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SportsLineInAppPaymentsHighlightsItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Nullable; if the drawable cannot be loaded, onDrawOver draws nothing.
     */
    private val divider =
        ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.arrowhead_app_border_divider)

    /**
     * Runs after the children are drawn, so the divider sits on top of the footer's content;
     * getItemOffsets reserves no room for it.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val adapter = parent.adapter
        if (adapter != null && divider != null) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // Stays -1 when there is no layout manager, and -1 equals
                // RecyclerView.NO_POSITION, so the child is then skipped.
                var position = -1
                parent.layoutManager?.let { layoutManager ->
                    position = layoutManager.getPosition(child)
                }
                if (position != RecyclerView.NO_POSITION) {
                    val type = adapter.getItemViewType(position)
                    if (type == SportsLineInAppPaymentsMarketingFooterViewHolder.type) {
                        // Bounds run from the footer's top edge down by the drawable's intrinsic
                        // height, inset by spacing_125 on both sides; for example, a 1080 px wide
                        // list with a 20 px inset gives x from 20 to 1060.
                        val dividerTop = child.top
                        val dividerBottom = dividerTop + divider.intrinsicHeight
                        divider.setBounds(
                            parent.context.resources.getDimension(com.cysario.sclib.R.dimen.spacing_125)
                                .toInt(),
                            dividerTop,
                            parent.width - parent.context.resources.getDimension(com.cysario.sclib.R.dimen.spacing_125)
                                .toInt(),
                            dividerBottom)
                        divider.draw(canvas)
                    }
                }
            }
        }
    }

    /**
     * Rows of any other view type get no offsets set here.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        var position = -1
        var numberOfItems = -1
        parent.layoutManager?.let { layoutManager ->
            position = layoutManager.getPosition(view)
            parent.adapter?.let { adapter ->
                numberOfItems = parent.adapter?.itemCount ?: -1
                // Skips views with no adapter position, an empty or missing adapter, and positions
                // past the end; with 5 items only positions 0 to 4 go on to getItemViewType.
                if (position == RecyclerView.NO_POSITION || numberOfItems <= 0 || position > numberOfItems - 1) {
                    return
                }
                val type = adapter.getItemViewType(position)
                // Highlight rows get spacing above only, while testimonial rows get equal spacing
                // above and below.
                if (type == SportsLineInAppPaymentsSubscriptionHighlightViewHolder.type) {
                    outRect.set(
                        0,
                        view.context.resources.getDimension(com.cysario.sclib.R.dimen.spacing_100)
                            .toInt(),
                        0,
                        0)
                } else if (type == SportsLineInAppPaymentsTestimonialsViewHolder.type) {
                    outRect.set(
                        0,
                        view.context.resources.getDimension(com.cysario.sclib.R.dimen.spacing_200)
                            .toInt(),
                        0,
                        view.context.resources.getDimension(com.cysario.sclib.R.dimen.spacing_200)
                            .toInt())
                }
            }
        }

    }
}
