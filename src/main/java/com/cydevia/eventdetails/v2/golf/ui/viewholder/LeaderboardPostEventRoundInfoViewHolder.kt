/*
 * Binds one golfer's finished-event leaderboard row: to-par, earnings, four rounds and a total
 * score. bind first sets the total column to the wide or narrow width taken from the size
 * metadata. It then fills each cell, passing every value through ViewHolderUtils.boldWinner when
 * the model marks the golfer as the winner. Finally it resets the background for non-team rows.
 * Missing values show the shared placeholder string, and for a winner the placeholder is passed
 * through boldWinner as well.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardDataList
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardGolferPostEventRoundInfoUiModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardPostEventRoundInfoBinding

class LeaderboardPostEventRoundInfoViewHolder(
    parent: ViewGroup,
    private val isTeamEvent: Boolean,
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )
    ) {

    companion object {
        /**
         * Resolved once, at companion initialization, and reused by every instance.
         */
        private val emptyData =
            SportCaster.instance.getString(R.string.empty_data_wide)
        val layout: Int = R.layout.leaderboard_post_event_round_info
        val type: Int = R.layout.leaderboard_post_event_round_info
    }

    private val binding: LeaderboardPostEventRoundInfoBinding =
        LeaderboardPostEventRoundInfoBinding.bind(itemView)

    /**
     * Team rows receive a fixed height once, at construction, since isTeamEvent never changes for
     * a holder.
     */
    init {
        if (isTeamEvent) {
            binding.root.layoutParams.height =
                itemView.context.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_team_row_height)
        }
    }

    fun bind(model: LeaderboardGolferPostEventRoundInfoUiModel, sizeMeta: LeaderboardDataList.LeaderboardSizeMeta, isFavoriteGolfer: Boolean) {
        // Unlike the mid-event row, only the total column is resized here and there is no tablet
        // check. The same width dimensions are used by the post-event header.
        if(sizeMeta.totalWide) {
            val width = itemView.context.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_total_column_width_wide)
            if (binding.postEventRoundTotal.layoutParams.width != width)
                binding.postEventRoundTotal.layoutParams.width = width
        } else {
                val width = itemView.context.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_total_column_width_narrow)
                if (binding.postEventRoundTotal.layoutParams.width != width)
                    binding.postEventRoundTotal.layoutParams.width = width
            }

        // For a winner whose toPar is null, emptyData is passed to boldWinner; a non-winner gets
        // the plain string or emptyData.
        binding.postEventRoundToPar.text = if (model.info.winner) {
            val text = ViewHolderUtils.boldWinner(itemView.context, model.info.toPar ?: emptyData)
            text
        } else {
            model.info.toPar ?: emptyData
        }

        binding.postEventRoundEarnings.text = if (model.info.winner) {
            val text = ViewHolderUtils.boldWinner(itemView.context, model.info.earnings ?: emptyData)
            text
        } else {
            model.info.earnings ?: emptyData
        }


        // Round cells are read by round number, 1 to 4, from roundData, and each null falls back
        // to emptyData.
        binding.postEventRoundR1.text = if (model.info.winner) {
            val text = ViewHolderUtils.boldWinner(itemView.context, model.info.roundData[1] ?: emptyData)
            text
        } else {
            model.info.roundData[1] ?: emptyData
        }

        binding.postEventRoundR2.text = if (model.info.winner) {
            val text = ViewHolderUtils.boldWinner(itemView.context, model.info.roundData[2] ?: emptyData)
            text
        } else {
            model.info.roundData[2] ?: emptyData
        }

        binding.postEventRoundR3.text = if (model.info.winner) {
            val text = ViewHolderUtils.boldWinner(itemView.context, model.info.roundData[3] ?: emptyData)
            text
        } else {
            model.info.roundData[3] ?: emptyData
        }
        binding.postEventRoundR4.text = if (model.info.winner) {
            val text = ViewHolderUtils.boldWinner(itemView.context, model.info.roundData[4] ?: emptyData)
            text
        } else {
            model.info.roundData[4] ?: emptyData
        }

        binding.postEventRoundTotal.text = if (model.info.winner) {
            val text = ViewHolderUtils.boldWinner(itemView.context, model.info.totalScore ?: emptyData)
            text
        } else {
            model.info.totalScore ?: emptyData
        }

        // This is applied on every bind so a recycled view does not keep the last row's color. A
        // favorite golfer is highlighted only outside the favorites section. Team rows leave the
        // background untouched.
        if (!isTeamEvent) {
            itemView.setBackgroundColor(
                if (isFavoriteGolfer && !model.isFavoritesSection) {
                    ArrowheadThemeUtils.getColor(itemView.context, R.attr.row_highlight)
                } else {
                    ArrowheadThemeUtils.getColor(
                        itemView.context,
                        tv.belsario.R.attr.colorSurface
                    )
                }
            )
        }
    }


}
