/*
 * Binds a leaderboard row for a two-golfer team, showing the position, a winner marker, each
 * golfer's name and flag, and a background that marks favourites. bind takes the team's first two
 * golfers in order and passes each to bindGolfer, or passes null when that golfer is missing.
 * bindGolfer clears the name and flag for a null golfer, so a recycled row shows nothing stale.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.golf.GolfUtils
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardGolfer
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardTeamGolferUiModel
import com.cydevia.eventdetails.v2.golf.ui.model.OnGolferClickedListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardTeamGolferBinding

class LeaderboardTeamGolferViewHolder(
    parent: ViewGroup,
    private val onGolferClickedListener: OnGolferClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        parent.context
    ).inflate(layout, parent, false)
) {
    private val binding = LeaderboardTeamGolferBinding.bind(itemView)
    /**
     * Set from the team id on every bind.
     */
    private var golferTeamCbsId: String? = null
    /**
     * Forwards a click to the listener's onLiveClicked and is built once per holder.
     */
    private val onLiveClickedListener = View.OnClickListener { onGolferClickedListener.onLiveClicked() }

    companion object {
        @LayoutRes
        val layout: Int = R.layout.leaderboard_team_golfer

        @LayoutRes
        val type: Int = R.layout.leaderboard_team_golfer
    }

    fun bind(model: LeaderboardTeamGolferUiModel, isFavoriteGolfer: Boolean) {
        golferTeamCbsId = model.team.teamId
        binding.leaderboardGolferWinner.visibility = if (model.team.isWinner) View.VISIBLE else View.GONE
        // Winners get their position in bold and in the primary text colour, while other positions
        // stay plain text.
        binding.leaderboardGolfPos.text =
            if (model.team.isWinner) ViewHolderUtils.boldWinner(itemView.context, model.team.position) else model.team.position

        val topGolfer = model.team.golfers.firstOrNull()
        bindGolfer(binding.leaderboardGolfNamePlayerTop, binding.leaderboardGolfFlagTop, model.team.isWinner, topGolfer)

        val bottomGolfer = if (model.team.golfers.size > 1) {
            model.team.golfers[1]
        } else {
            null
        }
        bindGolfer(
            binding.leaderboardGolfNamePlayerBottom,
            binding.leaderboardGolfFlagBottom,
            model.team.isWinner,
            bottomGolfer
        )
        // Set on every bind so a recycled row drops an earlier highlight; favourites are
        // highlighted except inside the favourites section itself.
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

    private fun bindGolfer(nameView: TextView, flagView: ImageView, isWinner: Boolean, golfer: LeaderboardGolfer?) {
        // A winner's null name still yields an empty styled string, while a plain null clears the
        // text.
        nameView.text = if (isWinner) {
            ViewHolderUtils.boldWinner(itemView.context, golfer?.name)
        } else {
            golfer?.name
        }
        val countryFlagUrl = golfer?.countryFlagUrl
        if (countryFlagUrl != null) {
            GlideWrapper.loadInto(
                itemView.context,
                countryFlagUrl,
                flagView,
                GolfUtils.getLeaderboardFlagRequestListener(itemView.context, flagView)
            )
        } else {
            // Clearing both the background and the image keeps a reused view from showing another
            // golfer's flag.
            flagView.background = null
            flagView.setImageBitmap(null)
        }
    }
}
