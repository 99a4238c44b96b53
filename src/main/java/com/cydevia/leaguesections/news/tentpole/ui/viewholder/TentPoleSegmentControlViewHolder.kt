/*
 * Shows a segmented control for a tent-pole item and reports the chosen segment to the listener.
 * bind loads the model's segment names into the control and then selects the model's current
 * segment. The selection listener is installed once in init and maps the selected title back to a
 * segment object. It does this by looking up the name in whichever model is bound at that moment.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSegmentControl
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleSegmentControlBinding

class TentPoleSegmentControlViewHolder(parent: ViewGroup,
                                       onTentPoleClickedListener: OnTentPoleClickedListener?):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)) {

    private var boundModel: TentPoleSegmentControl? = null
    private val binding = TentPoleSegmentControlBinding.bind(this.itemView)

    init {
        this.binding.tentPoleMaterialSegmentControl.setSegmentSelectedListener(
                object : OnSegmentSelectedListener {
                    // Only the title arrives, so the segment is recovered by matching segmentName.
                    // With duplicate names the first match wins.
                    override fun segmentSelected(title: String) {
                        // Receives the bound model and the segment whose name equals the title,
                        // either of which may be null when no model is bound or no name matches.
                        SafeLet.safeLet(this@TentPoleSegmentControlViewHolder.boundModel,
                                this@TentPoleSegmentControlViewHolder.boundModel?.segments?.firstOrNull { it.segmentName == title }) { model, selectedSegment ->
                            onTentPoleClickedListener?.onSegmentSelected(selectedSegment,
                                    model.omnitureModuleName, model.omnitureLeague)
                        }
                    }
                }
        )
    }

    fun bind(model: TentPoleSegmentControl) {
        this.boundModel = model
        // The names are set before the selection is applied, so the selected name is looked up
        // among this model's segments rather than those of a previously bound model.
        this.binding.tentPoleMaterialSegmentControl.setSegments(model.segmentNames)
        this.binding.tentPoleMaterialSegmentControl.selectSegment(model.selectedSegmentName)
    }

    companion object {
        private val layout = R.layout.tent_pole_segment_control

        /**
         * A getter that returns the same layout id on every read.
         */
        val type: Int
            get() = layout
    }
}
