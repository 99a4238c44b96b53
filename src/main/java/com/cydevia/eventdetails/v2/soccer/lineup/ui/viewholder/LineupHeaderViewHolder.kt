/*
 * Inflates the soccer lineup header row and fills it with a header model's title and formation.
 * The layout id doubles as the view type, so an adapter can match this holder by that value.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.soccer.lineup.ui.model.LineupHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerLineupHeaderBinding

class LineupHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val type = R.layout.soccer_lineup_header
        private val layout = R.layout.soccer_lineup_header
    }

    /**
     * Bound once to the inflated row and reused on every bind call.
     */
    private val binding = SoccerLineupHeaderBinding.bind(itemView)

    fun bind(model: LineupHeaderModel) {
        binding.title.text = model.title
        binding.formation.text = model.formation
    }

}
