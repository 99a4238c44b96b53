/*
 * Shows one golfer's in-progress score cells: to par, thru, today, rounds 1 to 4 and total. bind
 * first resizes the columns from LeaderboardSizeMeta, using the same flags as the in-progress
 * header. It then fills each cell, putting a shared placeholder in any cell whose value is null.
 * Team-event holders get a taller row once at construction and never have their background set by
 * bind, while individual rows get the favourite highlight or the surface colour on every bind.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardDataList
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardGolferMidEventRoundInfoUiModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LeaderboardMidEventInProgressRoundInfoBinding

class LeaderboardMidEventInProgressViewHolder(
    parent: ViewGroup,
    private val isTeamEvent: Boolean
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    companion object {
        val layout = R.layout.leaderboard_mid_event_in_progress_round_info
        val type = R.layout.leaderboard_mid_event_in_progress_round_info
        /**
         * Read once from the SportCaster instance when the companion is first used, and shared by
         * every holder as the text for missing values.
         */
        val emptyData = SportCaster.getInstance().getString(R.string.empty_data_wide)
    }

    private val binding = LeaderboardMidEventInProgressRoundInfoBinding.bind(this.itemView)

    /**
     * isTeamEvent is fixed per holder, so the height only needs setting once. This changes the
     * layout params that inflating with the parent produced.
     */
    init {
        if (isTeamEvent) {
            binding.root.layoutParams.height = itemView.context.resources.getDimensionPixelSize(
                R.dimen.leaderboard_golfer_team_row_height
            )
        }
    }

    fun bind(
        model: LeaderboardGolferMidEventRoundInfoUiModel,
        sizeMeta: LeaderboardDataList.LeaderboardSizeMeta,
        isFavoriteGolfer: Boolean
    ) {
        ensureDynamicColumnWidth(sizeMeta)
        binding.apply {
            leaderboardInProgressToPar.text = model.info.toPar ?: emptyData
            leaderboardInProgressThru.text = model.info.thru ?: emptyData
            leaderboardInProgressToday.text = model.info.today ?: emptyData
            // Round cells are looked up with round numbers 1 to 4, and a null entry shows
            // emptyData.
            leaderboardInProgressR1.text = model.info.roundData[1] ?: emptyData
            leaderboardInProgressR2.text = model.info.roundData[2] ?: emptyData
            leaderboardInProgressR3.text = model.info.roundData[3] ?: emptyData
            leaderboardInProgressR4.text = model.info.roundData[4] ?: emptyData
            leaderboardInProgressTotal.text = model.info.total ?: emptyData
            // Team rows skip this, so they keep whatever background they already have.
            if (!isTeamEvent) {
                itemView.setBackgroundColor(
                    when {
                        isFavoriteGolfer && !model.isFavoritesSection ->
                            ArrowheadThemeUtils.getColor(
                                itemView.context,
                                R.attr.row_highlight
                            )
                        else ->
                            ArrowheadThemeUtils.getColor(
                                itemView.context,
                                tv.belsario.R.attr.colorSurface
                            )
                    }
                )
            }
        }
    }

    private fun ensureDynamicColumnWidth(sizeMeta: LeaderboardDataList.LeaderboardSizeMeta) {
        // Tablet layout keeps the inflated widths for every column.
        if (Configuration.isTabletLayout(itemView.context)) return
        binding.apply {
            ViewHolderUtils.ensureRoundSize(leaderboardInProgressR1, sizeMeta.r1Wide)
            ViewHolderUtils.ensureRoundSize(leaderboardInProgressR2, sizeMeta.r2Wide)
            ViewHolderUtils.ensureRoundSize(leaderboardInProgressR3, sizeMeta.r3Wide)
            ViewHolderUtils.ensureRoundSize(leaderboardInProgressR4, sizeMeta.r4Wide)
            ViewHolderUtils.ensureTodaySize(leaderboardInProgressToday, sizeMeta.todayWide)
            ViewHolderUtils.ensureTotalSize(leaderboardInProgressTotal, sizeMeta.totalWide)
        }
    }
}
