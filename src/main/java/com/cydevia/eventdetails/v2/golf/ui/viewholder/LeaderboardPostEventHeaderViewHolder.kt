/*
 * Sizes the total column of the post-event header from the totalWide flag. The post-event round
 * rows size their total column from the same flag and the same two dimension resources, so the
 * header and rows stay lined up.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardDataList
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardPostEventHeaderBinding

class LeaderboardPostEventHeaderViewHolder(
    parent: ViewGroup,
): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding: LeaderboardPostEventHeaderBinding = LeaderboardPostEventHeaderBinding.bind(itemView)

    fun bind(sizeMeta: LeaderboardDataList.LeaderboardSizeMeta) {
        // For example, totalWide true selects leaderboard_golfer_total_column_width_wide, and
        // false selects the narrow width.
        if(sizeMeta.totalWide) {
            val width = itemView.context.resources.getDimensionPixelSize(
                R.dimen.leaderboard_golfer_total_column_width_wide)
            // The width is written only when it differs from the current value, so rebinding with
            // unchanged metadata leaves the layout params as they are.
            if (binding.postEventHeaderTotal.layoutParams.width != width)
                binding.postEventHeaderTotal.layoutParams.width = width
        } else {
            val width = itemView.context.resources.getDimensionPixelSize(
                R.dimen.leaderboard_golfer_total_column_width_narrow)
            if (binding.postEventHeaderTotal.layoutParams.width != width)
                binding.postEventHeaderTotal.layoutParams.width = width
        }
    }

    companion object {
        val layout: Int = R.layout.leaderboard_post_event_header
        val type: Int = R.layout.leaderboard_post_event_header
    }
}
