/*
 * Fills one player's interceptions stats row with three model values: interceptions, yards and
 * touchdowns. The row has no click handling and keeps no reference to the model after bind
 * returns.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.InterceptionsPlayerStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreInterceptionsStatsItemBinding

class InterceptionsPlayerStatsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = FootballBoxscoreInterceptionsStatsItemBinding.bind(itemView)

    fun bind(model: InterceptionsPlayerStatsModel) {
        // Each call overwrites all three views, so a recycled row shows no values left from the
        // player it showed before.
        binding.boxscoreInterceptionsStatInt.setText(model.interceptions)
        binding.boxscoreInterceptionsStatYds.setText(model.yards)
        binding.boxscoreInterceptionsStatTds.setText(model.touchDowns)
    }

    companion object {
        private const val layout = R.layout.football_boxscore_interceptions_stats_item
        const val type = layout
    }
}
