/*
 * Shows one playoff team as a row with two golfer slots, top and bottom, each with a name and a
 * country flag, plus one winner marker for the whole team. bind passes the team's winner flag to
 * both slots, so on a winning team both names go through ViewHolderUtils.boldWinner.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.golf.GolfUtils
import com.cydevia.eventdetails.v2.golf.ui.model.OnGolferClickedListener
import com.cydevia.eventdetails.v2.golf.ui.model.PlayoffGolfer
import com.cydevia.eventdetails.v2.golf.ui.model.PlayoffGolferTeam
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardPlayoffGolferTeamBinding

class GolfPlayoffGolferTeamViewHolder(parent: ViewGroup, onGolferClickedListener: OnGolferClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val layout = R.layout.leaderboard_playoff_golfer_team

        /**
         * The layout resource id is reused as the view type, so holders with different layouts get
         * different types.
         */
        val type = layout
    }

    private val binding = LeaderboardPlayoffGolferTeamBinding.bind(itemView)

    fun bind(team: PlayoffGolferTeam) {
        binding.playoffGolferWinner.visibility = if (team.winner) View.VISIBLE else View.GONE
        // firstOrNull and getOrNull(1) let a team with zero or one golfer still bind: a missing
        // slot gets a null golfer, which gives an empty name and a cleared flag.
        bindGolfer(binding.playoffGolferNamePlayerTop, binding.playoffGolferFlagTop, team.winner, team.golfers.firstOrNull())
        bindGolfer(binding.playoffGolferNamePlayerBottom, binding.playoffGolferFlagBottom, team.winner, team.golfers.getOrNull(1))
    }

    private fun bindGolfer(nameView: TextView, flagView: ImageView, isWinner: Boolean, golfer: PlayoffGolfer?) {
        nameView.text = if (isWinner) ViewHolderUtils.boldWinner(itemView.context, golfer?.name) else golfer?.name
        val countryFlagUrl = golfer?.countryFlagUrl
        if (countryFlagUrl != null) {
            GlideWrapper.loadInto(itemView.context, countryFlagUrl, flagView,
                GolfUtils.getLeaderboardFlagRequestListener(itemView.context, flagView))
        } else {
            // Clearing both the background and the bitmap stops a recycled row from still showing
            // the previous golfer's flag.
            flagView.background = null
            flagView.setImageBitmap(null)
        }
    }
}
