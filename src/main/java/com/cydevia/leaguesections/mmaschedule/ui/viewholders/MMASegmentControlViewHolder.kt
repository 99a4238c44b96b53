/*
 * Shows the segment switch at the top of the schedule list. The selection listener is attached
 * once, when the holder is created, and each bind replaces the segment titles and then selects the
 * current segment.
 */
package com.cydevia.leaguesections.mmaschedule.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.mmaschedule.model.MMAScheduleSegmentControl
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MaterialSegmentViewholderBinding

class MMASegmentControlViewHolder(
        parent: ViewGroup,
        segmentSelectedListener: OnSegmentSelectedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: MaterialSegmentViewholderBinding

    init {
        binding = MaterialSegmentViewholderBinding.bind(itemView)
        // The background comes from the theme's surface colour and does not depend on the bound
        // model, so it is set once here.
        itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(binding.root.context))
        binding.materialSegmentControl.setSegmentSelectedListener(segmentSelectedListener)
    }

    fun bind(segmentModel: MMAScheduleSegmentControl) {
        // Titles are set before the selection so that the label selected below refers to the new
        // segments.
        binding.materialSegmentControl.setSegments(segmentModel.titles)
        // The segment is selected by its label, not by a position.
        binding.materialSegmentControl.selectSegment(segmentModel.selectedSegment.label)
    }

    companion object {
        @get:LayoutRes
        private val layout = R.layout.material_segment_viewholder
        /**
         * As with the event holder, the view type is the layout ID.
         */
        val type = layout
    }
}
