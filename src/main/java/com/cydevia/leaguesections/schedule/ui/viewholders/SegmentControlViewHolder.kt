/*
 * Shows the schedule's segment control as the list's top row. init sets the surface background
 * color and attaches the segment listener once per holder. bind applies the segment titles and
 * then selects the current segment by its label.
 */
package com.cydevia.leaguesections.schedule.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.schedule.model.ArenaScheduleSegmentControl
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MaterialSegmentViewholderBinding

class SegmentControlViewHolder(
        parent: ViewGroup,
        segmentSelectedListener: OnSegmentSelectedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = MaterialSegmentViewholderBinding.bind(itemView)

    init {
        itemView.setBackgroundColor(
                ArrowheadThemeUtils.getSurfaceColor(
                        binding.root.context
                )
        )
        binding.materialSegmentControl.setSegmentSelectedListener(segmentSelectedListener)
    }

    fun bind(segmentModel: ArenaScheduleSegmentControl) {
        // Titles are set before the selection, so the selected label is applied to the segments
        // just given.
        binding.materialSegmentControl.setSegments(segmentModel.titles)
        binding.materialSegmentControl.selectSegment(segmentModel.selectedSegment.label)
    }

    companion object {
        private val layout: Int = R.layout.material_segment_viewholder
        /**
         * This type is the layout resource id, which the adapter matches in getItemViewType and
         * onCreateViewHolder.
         */
        val type = layout
    }
}
