/*
 * Builds a pre-event leaderboard row that shows a golfer's tee time for each round. The
 * constructor fixes column visibility from the round count and gives team events the team row
 * height. bind then fills the visible columns from the model's tee times, looked up by round
 * number, and sets the row background. Team rows keep whatever background they already had.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.util.isNotEmpty
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardGolferPreEventRoundInfoUiModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardPreEventRoundInfoBinding

class LeaderboardPreEventRoundInfoViewHolder(
    parent: ViewGroup,
    private val rounds: Int,
    private val isTeamEvent: Boolean
) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        parent.context
    ).inflate(
        layout,
        parent, false
    )
) {
    private val binding = LeaderboardPreEventRoundInfoBinding.bind(itemView)

    companion object {
        @LayoutRes
        val layout: Int = R.layout.leaderboard_pre_event_round_info

        @LayoutRes
        val type: Int = R.layout.leaderboard_pre_event_round_info

        // Resolved once through the SportCaster singleton when the companion is first used, then
        // shown wherever a round has no tee time.
        private val EMPTY_DATA =
            SportCaster.getInstance().getString(R.string.empty_data_wide)
    }

    init {
        binding.r3.visibility = if (rounds >= 3) View.VISIBLE else View.GONE
        binding.r2.visibility = if (rounds >= 2) View.VISIBLE else View.GONE
        binding.r1.visibility = if (rounds >= 1) View.VISIBLE else View.GONE
        if (isTeamEvent) {
            // Team rows take their height from the team row dimension instead of the inflated
            // layout's own height.
            binding.root.layoutParams.height =
                itemView.context.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_team_row_height)
        }
    }

    fun bind(model: LeaderboardGolferPreEventRoundInfoUiModel, isFavoriteGolfer: Boolean) {
        // With no tee times and zero rounds the whole method is skipped, so neither text nor
        // background is touched.
        if (model.info.roundTeeTimes.isNotEmpty() || rounds != 0) {
            if (rounds > 2) {
                // The size check counts entries while the lookup uses round 3 as a key: with
                // rounds = 3 and entries for rounds 1 and 2, r3 gets EMPTY_DATA, r2 gets key 2 and
                // r1 gets key 1.
                binding.r3.text = if (model.info.roundTeeTimes.size() > 2) {
                    model.info.roundTeeTimes[3]
                } else {
                    EMPTY_DATA
                }
            } else {
                binding.r3.visibility = View.GONE
            }
            if (rounds > 1) {
                binding.r2.text = if (model.info.roundTeeTimes.size() > 1) {
                    model.info.roundTeeTimes[2]
                } else {
                    EMPTY_DATA
                }
            } else {
                binding.r2.visibility = View.GONE
            }
            if (rounds > 0) {
                binding.r1.text = if (model.info.roundTeeTimes.isNotEmpty()) {
                    model.info.roundTeeTimes[1]
                } else {
                    EMPTY_DATA
                }
            } else {
                binding.r1.visibility = View.GONE
            }
            if (!isTeamEvent) {
                itemView.setBackgroundColor(
                    if (isFavoriteGolfer && !model.isFavoritesSection) {
                        ArrowheadThemeUtils.getColor(
                            itemView.context, R.attr.row_highlight
                        )
                    } else {
                        ArrowheadThemeUtils.getColor(
                            itemView.context, tv.belsario.R.attr.colorSurface
                        )
                    }
                )
            }
        }
    }
}
