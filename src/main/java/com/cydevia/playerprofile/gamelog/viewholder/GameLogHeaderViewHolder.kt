/*
 * Renders a game log header row. It fills a date label and a season-type label, then makes a
 * container hold one inflated cell per stat header and writes each header's label and width into
 * that cell. The row layout is inflated once at construction and reached through view binding. The
 * companion's type is that same layout resource id. Cells persist across bind calls and are
 * rebuilt only when the number of headers changes.
 */
package com.cydevia.playerprofile.gamelog.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.playerprofile.gamelog.model.GameLogHeaderUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileGameLogHeaderBinding

/**
 * This view holder is used to display the column headers of the Game Log stats, which are dynamic and vary
 * depending on the sport and position the user is viewing.
 */
class GameLogHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(getLayout(), parent, false)
) {
    companion object {
        /**
         * The view type is the layout resource id, so it matches the layout this holder inflates
         * without needing a separate constant.
         */
        val type: Int
            get() = getLayout()
        private fun getLayout() = R.layout.player_profile_game_log_header
    }

    private val binding = PlayerProfileGameLogHeaderBinding.bind(itemView)

    fun bind(model: GameLogHeaderUiModel) {
        binding.gameLogStatHeaderDate.text = model.dateHeader
        binding.gameLogSeasonType.text = itemView.context.getString(R.string.player_game_log_season_type, model.seasonType)

        // Rebuilding only on a count mismatch lets a recycled holder keep its cells. For example,
        // 5 existing cells and 5 headers skip inflation, while 5 cells and 7 headers clear the
        // container and inflate 7 fresh cells.
        if (binding.gameLogStatHeadersContainer.childCount != model.statHeaders.size) {
            binding.gameLogStatHeadersContainer.removeAllViews()
            // Passing the container as root attaches each inflated cell to it, so childCount grows
            // by one per header.
            model.statHeaders.indices.forEach { _ ->
                LayoutInflater.from(itemView.context)
                    .inflate(
                        R.layout.player_profile_game_log_header_include,
                        binding.gameLogStatHeadersContainer
                    )
            }
        }
        // The index check and the safe TextView cast skip a missing or non-text child instead of
        // throwing. Label and width are set on every bind, so a reused cell never keeps the
        // previous model's values.
        model.statHeaders.forEachIndexed { index, item ->
            if (binding.gameLogStatHeadersContainer.childCount > index) {
                (binding.gameLogStatHeadersContainer.getChildAt(index) as? TextView)?.apply {
                    text = item.label
                    layoutParams?.apply {
                        // Uses the same two cell dimensions as the stat rows, so header and stat
                        // columns line up.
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
