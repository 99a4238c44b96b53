/*
 * Draws divider lines and adds bottom spacing in the baseball lineup list. Each choice depends on
 * a row's adapter view type and on the type of the row after it. onDrawOver draws one shared
 * drawable under player and injury rows, over the top edge of header rows and at the bottom of the
 * not-available row. getItemOffsets adds space below the last row and below a header that is
 * directly followed by an injury row.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.baseball.lineup.ui.viewholders.BaseballLineupHeaderHolder
import com.cydevia.eventdetails.v2.baseball.lineup.ui.viewholders.BaseballLineupNotAvailableViewHolder
import com.cydevia.eventdetails.v2.baseball.lineup.ui.viewholders.BaseballLineupPlayerHolder
import com.cydevia.eventdetails.v2.game.injuries.ui.viewholder.PlayerInjuryViewHolder
import com.cysario.sclib.R

class BaseballLineupItemDivider(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once. If the resource resolves to null, onDrawOver draws nothing, but getItemOffsets
     * still adds its spacing.
     */
    private val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.grey_three_divider)
    /**
     * Start indents in pixels: player rows use the lineup value and injury rows use the injury
     * value, each added to the RecyclerView's left padding.
     */
    private val dividerSidePaddingLineup = Configuration.getDimenAsPx(context, R.dimen.mlb_lineup_player_divider_start)
    private val dividerSidePaddingInjury = Configuration.getDimenAsPx(context, R.dimen.mlb_lineup_injury_player_divider_start)

    /**
     * Runs after the children are drawn, so dividers sit on top of row content. Children with no
     * adapter position, such as views being removed, are skipped.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawable == null) {
            return
        }

        val childCount = parent.childCount
        val adapter = parent.adapter ?: return

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i) ?: continue
            val adapterPosition = parent.getChildAdapterPosition(child)
            if (adapterPosition == RecyclerView.NO_POSITION) {
                continue
            }

            val viewType = adapter.getItemViewType(adapterPosition)
            // The type of the following row, or -1 for the last item. With 5 items, position 4
            // gets -1, so its divider starts at the parent's left padding with no indent.
            val nextViewType = if (adapterPosition < adapter.itemCount-1) adapter.getItemViewType(adapterPosition+1) else -1

            if (adapterPosition > 0 && viewType == BaseballLineupPlayerHolder.type || viewType == PlayerInjuryViewHolder.type) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                val paddingStart = if (viewType == BaseballLineupPlayerHolder.type) dividerSidePaddingLineup else dividerSidePaddingInjury
                // Indent the divider only when another player or injury row follows
                val paddingLeft = if (nextViewType == PlayerInjuryViewHolder.type || nextViewType == BaseballLineupPlayerHolder.type) parent.paddingLeft + paddingStart else parent.paddingLeft
                val left = paddingLeft
                val right = parent.width - parent.paddingRight
                // Starts just past the row's bottom margin, so the divider fills the space beneath
                // the row at the drawable's intrinsic height.
                val top = child.bottom + params.bottomMargin
                val bottom = top + drawable.intrinsicHeight

                drawable.setBounds(left, top, right, bottom)
                drawable.draw(c)

            } else if (viewType == BaseballLineupHeaderHolder.type) {
                // A full-width line laid over the header's top edge, ignoring parent padding.
                val top = child.top
                val bottom = top + drawable.intrinsicHeight

                drawable.setBounds(0, top, parent.width, bottom)
                drawable.draw(c)

            } else if (viewType == BaseballLineupNotAvailableViewHolder.type) {
                // Drawn inside the row so that it ends exactly at the row's bottom edge.
                val top = child.bottom - drawable.intrinsicHeight
                drawable.setBounds(0, top, parent.width, child.bottom)
                drawable.draw(c)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return

        val adapterPosition = layoutManager.getPosition(view)
        val nextAdapterPosition = if (adapterPosition < adapter.itemCount-1) adapterPosition+1 else -1
        val itemCount = adapter.itemCount

        if (adapterPosition == RecyclerView.NO_POSITION || itemCount  <= adapterPosition) {
            return
        }

        val viewType = adapter.getItemViewType(adapterPosition)
        val nextViewType = if (nextAdapterPosition == -1) -1 else adapter.getItemViewType(nextAdapterPosition)

        if (adapterPosition == RecyclerView.NO_POSITION || itemCount <= 0) {
            return
        }

        // The last-row check comes first, so a header that is also the last row gets the page
        // bottom padding. Dimensions are read on each call and truncated to Int, and only the
        // bottom inset is set.
        val headerToInjury = viewType == BaseballLineupHeaderHolder.type && nextViewType == PlayerInjuryViewHolder.type
        if (adapterPosition == itemCount - 1) {
            val resources = view.context.resources
            outRect.set(0, 0, 0, resources.getDimension(R.dimen.mlb_lineup_page_bottom_padding).toInt())
        } else if (headerToInjury) {
            val resources = view.context.resources
            outRect.set(0, 0, 0, resources.getDimension(R.dimen.mlb_lineup_injury_header_padding).toInt())
        }
    }
}
