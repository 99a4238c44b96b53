/*
 * Header row for an in-progress mid-event leaderboard, like the plain mid-event header but with an
 * extra Today column. bind passes each column header and its width flag from LeaderboardSizeMeta
 * to ViewHolderUtils, matching the calls LeaderboardMidEventInProgressViewHolder makes for its
 * cells.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardDataList
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardMidEventInProgressHeaderBinding

class LeaderboardMidEventInProgressHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    companion object {
        val layout = R.layout.leaderboard_mid_event_in_progress_header
        val type = R.layout.leaderboard_mid_event_in_progress_header
    }

    private val binding = LeaderboardMidEventInProgressHeaderBinding.bind(this.itemView)

    fun bind(sizeMeta: LeaderboardDataList.LeaderboardSizeMeta) {
        // Tablet layouts skip all sizing, so the columns keep the widths from the layout.
        if (Configuration.isTabletLayout())
            return

        binding.apply {
            ViewHolderUtils.ensureRoundSize(midEventHeaderR1, sizeMeta.r1Wide)
            ViewHolderUtils.ensureRoundSize(midEventHeaderR2, sizeMeta.r2Wide)
            ViewHolderUtils.ensureRoundSize(midEventHeaderR3, sizeMeta.r3Wide)
            ViewHolderUtils.ensureRoundSize(midEventHeaderR4, sizeMeta.r4Wide)
            // Today has its own sizing helper and flag, separate from the round columns.
            ViewHolderUtils.ensureTodaySize(midEventHeaderToday, sizeMeta.todayWide)
            ViewHolderUtils.ensureTotalSize(midEventHeaderTotal, sizeMeta.totalWide)
        }
    }
}
