/*
 * Shows one player's name in an interceptions row and reports taps on it through the listener,
 * with the same id handling as the fumbles player row.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.InterceptionsPlayerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreInterceptionsPlayerItemBinding

class InterceptionsPlayerViewHolder(parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = FootballBoxscoreInterceptionsPlayerItemBinding.bind(itemView)
    /**
     * This is null until the first bind. The click handler set in init reads this field at tap
     * time, so it always sees the player last bound to this row.
     */
    private var player: InterceptionsPlayerModel? = null

    init {
        binding.playerText.setOnClickListener {
            player?.id?.toIntOrNull()?.let { playerClickedListener.onPlayerClicked(it, player?.playerFullName) }
        }
    }

    fun bind(model: InterceptionsPlayerModel) {
        player = model
        binding.playerText.setText(model.playerDisplayName)
    }

    companion object {
        private const val layout = R.layout.football_boxscore_interceptions_player_item
        const val type = layout
    }
}
