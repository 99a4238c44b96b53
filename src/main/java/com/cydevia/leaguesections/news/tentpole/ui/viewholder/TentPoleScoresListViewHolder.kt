/*
 * Hosts a nested horizontal list of score items inside a tent-pole row. One inner adapter is
 * created per holder and attached in init, along with the spacing decoration. The click listener
 * is handed to that adapter rather than used here. bind only submits the model's scores, so a
 * recycled holder keeps the same adapter and decoration.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.tentpole.ui.adapter.TentPoleScoresListAdapter
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleScoresList
import com.cydevia.sportcaster.adapters.HorizontalListSpacingItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleScoresListBinding

class TentPoleScoresListViewHolder(parent: ViewGroup,
                                   onTentPoleClickedListener: OnTentPoleClickedListener?):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(Companion.layout, parent, false)) {

    private val binding = TentPoleScoresListBinding.bind(this.itemView)
    private val adapter = TentPoleScoresListAdapter(onTentPoleClickedListener)

    init {
        // Added once in init because each addItemDecoration call appends another decoration, so
        // adding it on every bind would stack spacing.
        this.binding.tentPoleScoresRecycler.addItemDecoration(HorizontalListSpacingItem(itemView.resources.getDimension(R.dimen.spacing_50)))
        this.binding.tentPoleScoresRecycler.adapter = this.adapter
    }

    fun bind(model: TentPoleScoresList) {
        // Replaces the nested list's contents with this model's scores.
        this.adapter.submitList(model.scores)
    }

    companion object {
        private val layout = R.layout.tent_pole_scores_list

        val type = layout
    }
}
