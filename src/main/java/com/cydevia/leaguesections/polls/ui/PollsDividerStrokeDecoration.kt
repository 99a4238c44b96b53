/*
 * Draws a divider under each visible poll team row, on top of the RecyclerView's content, and
 * leaves every other row type without one. On tablet layouts the line is inset by a half margin on
 * both sides, in addition to the list's padding.
 */
package com.cydevia.leaguesections.polls.ui

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.polls.ui.viewholders.PollsTeamViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class PollsDividerStrokeDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val isTablet = Configuration.isTabletLayout(context)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Fetched again on every draw pass; if the drawable or the adapter is missing, nothing is
        // drawn.
        val divider = ContextCompat.getDrawable(parent.context, R.drawable.line_divider) ?: return
        val adapter = parent.adapter ?: return

        val separatorLeft = parent.paddingLeft + if (isTablet) tabletMargin else 0
        val separatorRight = parent.width - parent.paddingRight - if (isTablet) tabletMargin else 0

        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            // Views that are being removed or are not yet bound have no adapter position and are
            // skipped.
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val viewType = adapter.getItemViewType(position)
            if (viewType == PollsTeamViewHolder.type) {
                val childParams = child.layoutParams as RecyclerView.LayoutParams
                // The line starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height, so it is drawn over whatever lies beneath.
                val separatorTop = child.bottom + childParams.bottomMargin
                val separatorBottom = separatorTop + divider.intrinsicHeight

                divider.setBounds(separatorLeft, separatorTop, separatorRight, separatorBottom)
                divider.draw(canvas)
            }
        }
    }

    companion object {
        /**
         * Resolved once from the app-wide resources when the companion is first used, and shared
         * by every instance.
         */
        private val tabletMargin = SportCaster.getInstance().resources.getDimensionPixelOffset(R.dimen.margin_half)
    }
}
