/*
 * Shows the leaderboard footer. The model's hasFeatured flag decides whether the tour-live label
 * and its image appear, and both always share the same visibility.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardFooterModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardFooterBinding

class LeaderboardFooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val layout = R.layout.leaderboard_footer

        val type = layout
    }

    private val binding = LeaderboardFooterBinding.bind(itemView)

    fun bind(footerModel: LeaderboardFooterModel) {
        binding.apply {
            // Both views are set in each branch so a recycled footer switches either way. GONE,
            // unlike INVISIBLE, also frees their space when there is nothing featured.
            if (footerModel.hasFeatured) {
                leaderboardFooterTourLive.visibility = View.VISIBLE
                leaderboardFooterLiveImage.visibility = View.VISIBLE
            } else {
                leaderboardFooterTourLive.visibility = View.GONE
                leaderboardFooterLiveImage.visibility = View.GONE
            }
        }
    }
}
