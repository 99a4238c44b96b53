/*
 * Shows a single text message as one RecyclerView row; bind copies the model's message into the
 * only text view. The layout is inflated from the parent's context without attaching it, since the
 * RecyclerView attaches rows itself.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisMessageModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMatchupAnalysisMessageItemBinding

class PicksMatchupAnalysisMessageViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PicksMatchupAnalysisMessageItemBinding.bind(itemView)

    fun bind(model: PicksMatchupAnalysisMessageModel) {
        binding.picksMatchupAnalysisMessageText.text = model.message
    }

    companion object {
        private val layout = R.layout.picks_matchup_analysis_message_item
        /**
         * type is the same layout id, readable from outside while layout stays private.
         */
        val type = R.layout.picks_matchup_analysis_message_item
    }
}
