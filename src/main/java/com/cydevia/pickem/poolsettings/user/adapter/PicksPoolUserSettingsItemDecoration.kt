/*
 * Draws divider lines and extra spacing for the settings list. onDrawOver walks the visible
 * children and draws a divider under a row when the next adapter row is an option row of the pool
 * user or brackets type, unless the row itself is the manager header. Tablet layouts draw the
 * divider from x 0, while other layouts start it after a padding inset. getItemOffsets adds top
 * spacing above the manager header only. Both methods read view types from whatever adapter is
 * attached, so they depend on its getItemViewType returning these holder type constants.
 */
package com.cydevia.pickem.poolsettings.user.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.settings.ui.viewholder.BracketsPoolSettingsOptionViewHolder
import com.cydevia.data.Configuration
import com.cydevia.pickem.poolsettings.user.viewholder.PickemPoolUserSettingsOptionViewHolder
import com.cydevia.pickem.poolsettings.user.viewholder.PicksPoolUserSettingsManagerViewHolder
import com.cysario.sclib.R

class PicksPoolUserSettingsItemDecoration(val context: Context?) : RecyclerView.ItemDecoration() {

    /**
     * With a null context the divider is null and the inset is 0, so nothing is drawn.
     */
    private val divider: Drawable? = context?.let { ContextCompat.getDrawable(it, R.drawable.arrowhead_app_border_divider) }
    private val startPadding: Int = context?.resources?.getDimensionPixelSize(R.dimen.spacing_100) ?: 0

    /**
     * Only attached children are visited, and each is mapped back to its adapter position through
     * the layout manager.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.let { adapter ->
            (0 until parent.childCount).forEach { index ->
                parent.getChildAt(index)?.let { view: View ->
                    val adapterPosition = parent.layoutManager?.getPosition(view) ?: RecyclerView.NO_POSITION

                    // Draw a divider under each item that is followed by a settings option,
                    // except under the manager section header
                    if(adapterPosition != RecyclerView.NO_POSITION){
                        val currentViewTypeIndex = adapter.getItemViewType(adapterPosition)

                        if(currentViewTypeIndex != RecyclerView.INVALID_TYPE ){
                            val nextAdapterPosition = adapterPosition + 1
                            // This is null past the last row, so the final item never gets a
                            // divider. With five rows, position 4 looks up 5, which is not below
                            // itemCount.
                            val nextViewType = getNexViewType(parent, nextAdapterPosition)

                            if(nextViewType == PickemPoolUserSettingsOptionViewHolder.type
                                || nextViewType == BracketsPoolSettingsOptionViewHolder.type){

                                // Manager example: rows 0 and 1 get dividers because their next
                                // rows are options; row 2 gets none because the header follows it;
                                // the header at 3 gets none although invite follows it.
                                if( currentViewTypeIndex != PicksPoolUserSettingsManagerViewHolder.type){
                                    context?.let {
                                        // The bounds cover the bottom intrinsicHeight pixels of
                                        // the row and run to the parent's right edge.
                                        if(Configuration.isTabletLayout(it)){
                                            divider?.setBounds(0, view.bottom - divider.intrinsicHeight, parent.right, view.bottom)
                                        } else {
                                            divider?.setBounds(parent.left + startPadding, view.bottom - divider.intrinsicHeight, parent.right, view.bottom)
                                        }
                                    }
                                    // This uses whatever bounds were last set on the shared
                                    // drawable.
                                    divider?.draw(canvas)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager?.let {
            parent.adapter?.let { adapter ->
                val adapterPosition = it.getPosition(view)
                // A missing adapter yields -1, which fails the size check; the range check also
                // rejects positions past the last item.
                val adapterSize = parent.adapter?.itemCount ?: -1
                if (adapterPosition != RecyclerView.NO_POSITION && adapterSize > 0
                    && adapterPosition <= adapterSize - 1){
                    val someOfTheSections = adapter.getItemViewType(adapterPosition)

                    if (someOfTheSections == PicksPoolUserSettingsManagerViewHolder.type) {
                        // Only the top inset is set, and only for the header row; other rows leave
                        // outRect unchanged.
                        outRect.set(
                            NO_PADDING,
                            view.context.resources.getDimension(R.dimen.spacing_50).toInt(),
                            NO_PADDING, NO_PADDING
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns null at or past itemCount or with no adapter, and null never matches a type
     * constant.
     */
    private fun getNexViewType(parent: RecyclerView, nextPosition: Int): Int? {
       return parent.adapter?.let {adapter ->
            if(nextPosition < adapter.itemCount) adapter.getItemViewType(nextPosition)
            else null
        }
    }

    companion object {
        private const val NO_PADDING = 0
    }
}
