/*
 * Shows a golfer's rank, name and country flag in one row and reports taps on it. bind stores the
 * model in golfer, and the click listener set once in init reads that field at tap time, so a tap
 * before any bind does nothing. A null country clears the flag instead of loading one.
 */
package com.cydevia.leaguesections.rankings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.golf.GolfUtils
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.rankings.ui.GolferSelectedListener
import com.cydevia.leaguesections.rankings.ui.model.GolferModel
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RankingsGolferBinding

class GolferViewHolder(parent: ViewGroup, golferSelectedListener: GolferSelectedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = RankingsGolferBinding.bind(itemView)

    var golfer: GolferModel? = null

    init {
        itemView.setOnClickListener {
            // The listener gets cbsId as a string and a name built from the first and last names,
            // not from displayName.
            golfer?.also { golferSelectedListener.golferSelected(it.cbsId.toString(), PlayerUtils.buildFullName(it.firstName, it.lastName)) }
        }
    }

    fun bind(golfer: GolferModel, favorite: Boolean) {
        this.golfer = golfer
        binding.rankingsPos.text = golfer.rank.toString()
        binding.rankingsGolferName.text = golfer.displayName()

        golfer.country?.also {
            GlideWrapper.loadInto(itemView.context, GolfUtils.buildFlagUrl(it), binding.rankingsGolferCountry, GolfUtils.getLeaderboardFlagRequestListener(itemView.context, binding.rankingsGolferCountry))
        } ?: run {
            binding.rankingsGolferCountry.setImageDrawable(null)
        }

        itemView.setBackgroundResource(if (favorite) R.drawable.background_ripple_on_favorite_light else R.drawable.background_ripple_on_surface)
    }

    companion object {
        val layout = R.layout.rankings_golfer
        val type = layout
    }
}
