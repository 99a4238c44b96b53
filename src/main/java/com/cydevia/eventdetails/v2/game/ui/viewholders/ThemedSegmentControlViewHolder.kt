/*
 * Inflates the themed segment layout and binds a ThemedSegmentControlModel to the control inside
 * it, then applies the model's background and vertical padding to the row. The view type equals
 * the layout resource id, and ThemedSegmentControlItemDecoration compares against that id to find
 * the rows it underlines.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.ui.model.ThemedSegmentControlModel
import com.cydevia.widget.ThemedSegmentControl
import com.cysario.sclib.R
import kotlinx.android.extensions.LayoutContainer

class ThemedSegmentControlViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)), LayoutContainer {

    override val containerView: View? get() = itemView

    /**
     * The listener is detached while the stored selection is applied and reattached afterwards, so
     * rebinding does not report the selection to the listener as a new choice.
     */
    fun bind(segmentModel: ThemedSegmentControlModel) {
        itemView.findViewById<ThemedSegmentControl>(R.id.themed_segment_control)
            .setSegments(
                segmentModel.titles, segmentModel.selectedSegmentColors, segmentModel.selectedTextColors
            )
        itemView.findViewById<ThemedSegmentControl>(R.id.themed_segment_control)
            .setSelectionListener(null) // Prevent the selection listener from firing
        itemView.findViewById<ThemedSegmentControl>(R.id.themed_segment_control)
            .selectSegment(segmentModel.getSelectedTitle())
        itemView.findViewById<ThemedSegmentControl>(R.id.themed_segment_control)
            .setSelectionListener(segmentModel.listener)
        // The value is used as a resource id. With 0, the row is set to transparent, which also
        // clears a background left from an earlier bind of a recycled holder.
        if (segmentModel.backgroundColor != 0) {
            itemView.setBackgroundResource(segmentModel.backgroundColor)
        } else {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        // Keeps the horizontal padding and replaces only the top and bottom padding.
        itemView.setPadding(
            itemView.paddingLeft, segmentModel.topBottomPadding,
            itemView.paddingRight, segmentModel.topBottomPadding
        )
    }

    companion object {
        private val layout = R.layout.themed_segment_view_holder
        /**
         * Exposes type as a static field, matching the InlineAdViewHolder.type form used to
         * compare view types.
         */
        @JvmField
        val type = layout
    }
}
