/*
 * Renders one game log stat row. It sets the date and opponent labels, then makes a container hold
 * one inflated cell per stat value and writes each value and width into the matching cell. Like
 * the header holder, its view type is its layout resource id. Its cells are reused across binds
 * and only recreated when the number of stats differs from the number of existing children.
 */
package com.cydevia.playerprofile.gamelog.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.playerprofile.gamelog.model.GameLogStatUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileGameLogStatsBinding

/**
 * This view holder is used to display one row of Game Log stats, whose columns are dynamic and vary
 * depending on the sport and position the user is viewing.
 */
class GameLogStatViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(getLayout(), parent, false)
) {
    companion object {
        /**
         * Exposes the layout id as the view type, matching what the constructor inflates.
         */
        val type: Int
            get() = getLayout()
        private fun getLayout() = R.layout.player_profile_game_log_stats
    }

    private val binding = PlayerProfileGameLogStatsBinding.bind(itemView)

    fun bind(model: GameLogStatUiModel) {
        binding.gameLogDate.text = model.date
        binding.gameLogOpponent.text = model.opponent

        // A recycled row with the same column count keeps its cells. A different count, for
        // example 4 cells for a 6-stat model, clears the container and inflates exactly 6.
        if (binding.gameLogStatsContainer.childCount != model.stats.size) {
            binding.gameLogStatsContainer.removeAllViews()
            // Inflating with the container as root attaches each new cell immediately.
            model.stats.indices.forEach { _ ->
                LayoutInflater.from(itemView.context)
                    .inflate(
                        R.layout.player_profile_game_log_stats_include,
                        binding.gameLogStatsContainer
                    )
            }
        }
        // Children beyond the stat count, or children that are not TextViews, are left untouched
        // rather than causing a crash.
        model.stats.forEachIndexed { index, item ->
            if (binding.gameLogStatsContainer.childCount > index) {
                (binding.gameLogStatsContainer.getChildAt(index) as? TextView)?.apply {
                    text = item.value
                    layoutParams?.apply {
                        // Width is reassigned on every bind, so a cell that was wide for one model
                        // shrinks back when reused for a narrow stat.
                        width = if (item.extraWidth) {
                            resources.getDimensionPixelSize(R.dimen.player_profile_game_log_cell_width_extra)
                        } else {
                            resources.getDimensionPixelSize(R.dimen.player_profile_game_log_cell_width)
                        }
                    }
                }
            }
        }
    }
}
