/*
 * Shows a single playoff golfer row with a name, a flag, a winner marker and a background that
 * marks favorite players, and reports taps with the golfer's cbsId. The click listener is set once
 * in init and reads golferCbsId, which bind fills in, so a tap before the first bind does nothing.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.golf.GolfUtils
import com.cydevia.eventdetails.v2.golf.ui.model.OnGolferClickedListener
import com.cydevia.eventdetails.v2.golf.ui.model.PlayoffGolfer
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardPlayoffGolferBinding

class GolfPlayoffGolferViewHolder(parent: ViewGroup, onGolferClickedListener: OnGolferClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val layout = R.layout.leaderboard_playoff_golfer

        val type = layout
    }

    private var golferCbsId: Int? = null

    private val binding = LeaderboardPlayoffGolferBinding.bind(itemView)

    init {
        itemView.setOnClickListener { golferCbsId?.let(onGolferClickedListener::onGolferClicked) }
    }

    fun bind(golfer: PlayoffGolfer) {
        golferCbsId = golfer.cbsId
        with (binding) {
            // The flag is cleared before anything else because a recycled row whose golfer has no
            // flag URL would otherwise keep the previous golfer's image.
            playoffGolferFlag.background = null
            playoffGolferFlag.setImageBitmap(null)
            playoffGolferWinner.visibility = if (golfer.winner) View.VISIBLE else View.GONE
            playoffGolferNamePlayer.text = if (golfer.winner) ViewHolderUtils.boldWinner(itemView.context, golfer.name) else golfer.name
            golfer.countryFlagUrl?.let {
                GlideWrapper.loadInto(itemView.context, it, playoffGolferFlag,
                    GolfUtils.getLeaderboardFlagRequestListener(itemView.context, playoffGolferFlag))
            }
            // The background is chosen on every bind, in both cases, so a row reused from a
            // favorite golfer goes back to the plain background.
            itemView.background = ContextCompat.getDrawable(itemView.context,
                if (golfer.isPlayerFavorite) R.drawable.playoff_golfer_selected_bg else R.drawable.playoff_golfer_bg)
        }
    }
}
