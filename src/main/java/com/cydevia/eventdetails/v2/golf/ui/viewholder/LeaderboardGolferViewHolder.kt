/*
 * Binds the golfer part of a leaderboard row: name, position, country flag, winner marker and live
 * indicator, while round scores come from other view holders. bind stores the golfer's id, and the
 * row click listener set once in init reads it to report clicks to OnGolferClickedListener. Each
 * bind resets the flag image, the live indicator's listener and the background, so a recycled row
 * keeps nothing from the golfer it showed before.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.golf.GolfUtils
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardGolferUiModel
import com.cydevia.eventdetails.v2.golf.ui.model.OnGolferClickedListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardGolferBinding
import com.cysario.sclib.databinding.LeaderboardGolferNameBinding

/**
 * Just golfer information.  The R data/score info is part of the other view holders.
 */
class LeaderboardGolferViewHolder(
    parent: ViewGroup,
    private val onGolferClickedListener: OnGolferClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(
            layout,
            parent, false
        )
) {
    companion object {
        val layout = R.layout.leaderboard_golfer
        /**
         * The view type is the same resource id as the layout.
         */
        val type = R.layout.leaderboard_golfer
    }

    /**
     * Null until the first bind. The click listener reads it at click time, so a click on an
     * unbound row does nothing and a rebound row reports its current golfer.
     */
    private var golferCbsId: Int? = null
    private val binding = LeaderboardGolferBinding.bind(this.itemView)
    private val golferNameBinding = LeaderboardGolferNameBinding.bind(this.itemView)

    init {
        itemView.setOnClickListener {
            golferCbsId?.let { cbsId ->
                onGolferClickedListener.onGolferClicked(cbsId)
            }
        }
    }

    private val onLiveClickedListener: View.OnClickListener = View.OnClickListener {
        onGolferClickedListener.onLiveClicked()
    }

    fun bind(model: LeaderboardGolferUiModel, isFavoriteGolfer: Boolean) {
        golferCbsId = model.golfer.cbsId
        // Cleared before any load, so when countryFlagUrl is null the recycled view shows no flag
        // instead of the previous golfer's.
        binding.leaderboardGolfFlag.apply {
            background = null
            setImageBitmap(null)
        }
        binding.leaderboardGolferWinner.visibility = if (model.golfer.winner) View.VISIBLE else View.GONE
        with(golferNameBinding) {
            leaderboardGolfNamePlayer.text = if (model.golfer.winner) ViewHolderUtils.boldWinner(
                itemView.context,
                model.golfer.name
            ) else model.golfer.name
        }
        with(binding) {
            model.golfer.countryFlagUrl?.let { flagUrl ->
                GlideWrapper.loadInto(
                    itemView.context,
                    flagUrl,
                    binding.leaderboardGolfFlag,
                    GolfUtils.getLeaderboardFlagRequestListener(
                        itemView.context,
                        leaderboardGolfFlag
                    )
                )
            }
        }
        binding.leaderboardGolfPos.apply {
            text = if (model.golfer.winner) ViewHolderUtils.boldWinner(
                itemView.context,
                model.golfer.position
            ) else model.golfer.position
        }
        golferNameBinding.leaderboardGolfLiveIndicator.visibility =
            if (model.golfer.isFeatured) View.VISIBLE else View.GONE
        // The listener is removed when the golfer is not featured, so a reused row never keeps
        // calling onLiveClicked.
        golferNameBinding.leaderboardGolfLiveIndicator.setOnClickListener(
            if (model.golfer.isFeatured) onLiveClickedListener else null
        )

        itemView.setBackgroundColor(
            when {
                // Favourites are highlighted only outside the favourites section. Every other case
                // sets the surface colour, which also undoes a highlight left on a recycled row.
                isFavoriteGolfer && !model.isFavoritesSection ->
                    ArrowheadThemeUtils.getColor(itemView.context, R.attr.row_highlight)
                else -> ArrowheadThemeUtils.getColor(
                    itemView.context,
                    tv.belsario.R.attr.colorSurface
                )
            }
        )

    }

}
