/*
 * Shows a segment control for switching between parts of an event's fight card and reports the
 * chosen segment. onBind stores the model and pushes its segment names and selection into the
 * control. The single listener set in init maps a selected title back to a segment of the stored
 * model. It passes that segment, with the model's league and event ids, to the optional click
 * listener.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.mma

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegmentsModel
import com.cydevia.leaguesections.scores.ui.model.mma.OnMmaEventClickListener
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MmaCardTypeSegmentControllerBinding

class MMACardTypeSelectorViewHolder(parent: ViewGroup, onMmaEventClickListener: OnMmaEventClickListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val layout: Int = R.layout.mma_card_type_segment_controller
        val twoSegmentType: Int = R.layout.mma_card_type_segment_controller
        /**
         * Two-segment rows use the layout id as their view type and three-segment rows a generated
         * id. Both inflate the same layout, but the adapter can keep them apart.
         */
        val threeSegmentType: Int = View.generateViewId()
    }

    private val binding: MmaCardTypeSegmentControllerBinding = MmaCardTypeSegmentControllerBinding.bind(itemView)
    private var boundModel: MMACardSegmentsModel? = null

    private val onSegmentSelectedListener = object : OnSegmentSelectedListener {
        // Titles are matched by displayName, and find takes the first segment with that name if
        // two share it.
        override fun segmentSelected(title: String) {
            // Selections arriving before the first bind are dropped.
            // A title matching none of the segments selects nothing.
            boundModel?.let { model ->
                model.allSegments?.find { it.displayName == title }?.let { segment ->
                    onMmaEventClickListener?.onMmaCardTypeSegmentSelected(
                        leagueInt = model.leagueInt,
                        eventId = model.eventId,
                        segment = segment
                    )
                }
            }
        }
    }

    init {
        binding.mmaSegmentSelector.setSegmentSelectedListener(onSegmentSelectedListener)
    }

    fun onBind(model: MMACardSegmentsModel) {
        boundModel = model
        binding.root.setBackgroundColor(ArrowheadThemeUtils.getColor(binding.root.context, model.backgroundColorAttr))
        // When allSegments is null, the control keeps whatever segments an earlier bind set. Names
        // are set before the selection so that the selected name is among them.
        model.allSegments?.let { segments -> binding.mmaSegmentSelector.setSegments(segments.map { it.displayName }) }
        model.selectedSegment?.let { binding.mmaSegmentSelector.selectSegment(it.displayName) }
    }
}
