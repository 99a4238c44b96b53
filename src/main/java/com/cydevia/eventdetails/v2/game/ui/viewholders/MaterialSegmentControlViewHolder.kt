/*
 * Binds a segmented control row from a model holding titles, a selection listener, the selected
 * title, a background and vertical padding. Two view types map to this holder, and both inflate
 * the same layout.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MaterialSegmentViewholderBinding

class MaterialSegmentControlViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    private val binding: MaterialSegmentViewholderBinding

    init {
        binding = MaterialSegmentViewholderBinding.bind(itemView)
    }

    /**
     * The segments are set before the listener and the selection, so selectSegment works on the
     * current titles.
     */
    fun bind(segmentModel: MaterialSegmentControlModel) {
        binding.materialSegmentControl.setSegments(segmentModel.titles)
        binding.materialSegmentControl.setSegmentSelectedListener(segmentModel.listener)
        binding.materialSegmentControl.selectSegment(segmentModel.selectedTitle)

        // backgroundColor is passed on as a drawable resource id, and 0 means none. The
        // transparent branch resets any background left on a recycled view.
        if (segmentModel.backgroundColor != 0) {
            itemView.setBackgroundResource(segmentModel.backgroundColor)
        } else {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        // Only the top and bottom padding come from the model; the left and right padding are
        // kept.
        itemView.setPadding(
            itemView.paddingLeft,
            segmentModel.topBottomPadding,
            itemView.paddingRight,
            segmentModel.topBottomPadding
        )
    }

    companion object {
        private val layout: Int = R.layout.material_segment_viewholder
        /**
         * The three-segment type reuses the layout id. The two-segment type is a generated id, so
         * the adapter can tell the two apart.
         */
        val typeThreeSegments: Int = layout

        val typeTwoSegments: Int = View.generateViewId()

        fun isSegmentControlViewHolderType(type: Int): Boolean {
            return type == typeThreeSegments || type == typeTwoSegments
        }
    }
}
