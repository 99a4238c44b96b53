/*
 * Adds spacing around header and mode-selector rows, and draws a divider under a header that is
 * directly followed by a row header. View types are compared with layout resource ids, so a rule
 * applies only when the adapter's getItemViewType returns those ids. Every rule looks at the next
 * item's type, so the last item gets neither offsets nor a divider.
 */
package com.cydevia.leaguesections.scores.ui.settings

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlin.math.roundToInt

class ScoresPreferencesItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Resolved once from the application-wide instance; if it is null, onDrawOver draws nothing.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.arrowhead_app_border_divider)
    /**
     * Reused for every child in onDrawOver instead of allocating a new Rect on each draw.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return

        val adapterPosition = layoutManager.getPosition(view)
        val nextAdapterPosition = adapterPosition + 1
        val adapterItemCount = parent.adapter?.itemCount ?: -1

        // Positions that are unknown, out of range, or last in the list leave the rect as it was
        // passed in.
        if (adapterPosition == -1
                || adapterItemCount <= 0
                || adapterPosition >= adapterItemCount
                || nextAdapterPosition >= adapterItemCount) {
            return
        }

        val margin = view.context.resources.getDimension(R.dimen.margin_half).toInt()

        if (adapter.getItemViewType(adapterPosition) == R.layout.layout_sports_preferences_header) {
            // The header at position 0 gets no offsets.
            if (adapterPosition != 0) {
                // Example: if margin_half resolves to 8 px, a header before the mode selector gets
                // 8 px above and below, while a header before a league row gets only 8 px below.
                if (adapter.getItemViewType(nextAdapterPosition) == R.layout.scores_layout_modes_selector_v2) {
                    outRect.top = margin
                    outRect.bottom = margin
                }

                if (adapter.getItemViewType(nextAdapterPosition) == R.layout.layout_sports_preferences) {
                    outRect.top = 0
                    outRect.bottom = margin
                }
                outRect.left = 0
                outRect.right = 0
            }
        } else if (adapter.getItemViewType(adapterPosition) == R.layout.scores_layout_modes_selector_v2) {
            outRect.bottom = margin
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val layoutManager = parent.layoutManager ?: return
        val childCount = parent.childCount
        val adapter = parent.adapter ?: return

        if (divider != null) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val adapterPosition = layoutManager.getPosition(child)
                if (adapterPosition != -1) {
                    val nextAdapterPosition = adapterPosition + 1
                    // If next position is within range
                    if (nextAdapterPosition < adapter.itemCount) {
                        if (adapter.getItemViewType(adapterPosition) == R.layout.layout_sports_preferences_header
                                && adapter.getItemViewType(nextAdapterPosition) == R.layout.layout_sports_preferences_row_header) {
                            parent.getDecoratedBoundsWithMargins(child, bounds)

                            // Use view's translation so the divider can be accurately drawn when the view is being scrolled
                            val dividerBottom = bounds.bottom + child.translationY.roundToInt()
                            // Example: bounds.bottom 300 and translationY 12.4 give a bottom of
                            // 312, so a 2 px divider spans 310 to 312 across the full parent
                            // width.
                            val dividerTop = dividerBottom - divider.intrinsicHeight
                            divider.setBounds(0, dividerTop, parent.width, dividerBottom)
                            divider.draw(c)
                        }
                    }
                }
            }
        }
    }
}
