/*
 * Row view holder for a segment button that inflates its own layout, shows the model's label and,
 * on a click, passes the stored segment title to the listener. The click listener is set once in
 * init and reads segmentTitle, so a recycled holder reports whatever bind stored last, and a click
 * before any bind does nothing.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.ui.model.SegmentButtonModel
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerSegmentButtonBinding

class SegmentButtonViewHolder(parent: ViewGroup, private val onSegmentSelectedListener: OnSegmentSelectedListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.gametracker_segment_button
        /**
         * The view type is the layout resource id, which adapters compare with the value they
         * return from getItemViewType.
         */
        val type = R.layout.gametracker_segment_button
    }

    private val binding = GametrackerSegmentButtonBinding.bind(itemView)

    private var segmentTitle : String? = null

    init {
        itemView.setOnClickListener {
            segmentTitle?.let { onSegmentSelectedListener.segmentSelected(it) }
        }
    }

    fun bind(model: SegmentButtonModel) {
        segmentTitle = model.segmentTitle
        binding.segmentButtonLabel.setText(model.label)
    }
}
