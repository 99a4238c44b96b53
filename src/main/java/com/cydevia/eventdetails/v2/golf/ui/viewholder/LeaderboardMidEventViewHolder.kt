/*
 * Binds one golfer's in-progress leaderboard row: to-par, four round cells and a total, with a
 * shared placeholder string wherever a value is null. Construction inflates the row layout and,
 * for team events, fixes its height. bind first resizes the round and total columns from the
 * shared size metadata on phones, then fills the text. For non-team rows it also resets the
 * background highlight. Because isTeamEvent is fixed when the holder is built, team and non-team
 * rows need separately constructed holders.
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
import com.cysario.sclib.databinding.LeaderboardMidEventRoundInfoBinding

class LeaderboardMidEventViewHolder(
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
         * Read once, when the companion is first initialized, and shared by every instance of this
         * holder.
         */
        private val emptyData =
            SportCaster.instance.getString(R.string.empty_data_wide)
        val layout: Int = R.layout.leaderboard_mid_event_round_info
        /**
         * This is the same resource id as layout, so the layout id also serves as this row's type
         * value.
         */
        val type: Int = R.layout.leaderboard_mid_event_round_info
    }

    private val binding: LeaderboardMidEventRoundInfoBinding =
        LeaderboardMidEventRoundInfoBinding.bind(itemView)

    /**
     * Team rows get a fixed height once, at construction. layoutParams is present here because the
     * view was inflated against parent, which supplies the params even though the view is not
     * attached.
     */
    init {
        if (isTeamEvent) {
            binding.root.layoutParams.height =
                itemView.context.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_team_row_height)
        }
    }

    fun bind(
        model: LeaderboardGolferMidEventRoundInfoUiModel,
        sizeMeta: LeaderboardDataList.LeaderboardSizeMeta,
        isFavoriteGolfer: Boolean
    ) {
        ensureDynamicColumnWidth(sizeMeta)
        binding.leaderboardMidEventToPar.text = model.info.toPar ?: emptyData
        // Round cells are looked up by round number, 1 to 4, in roundData. Any null result shows
        // emptyData.
        binding.leaderboardMidEventR1.text = model.info.roundData[1] ?: emptyData
        binding.leaderboardMidEventR2.text = model.info.roundData[2] ?: emptyData
        binding.leaderboardMidEventR3.text = model.info.roundData[3] ?: emptyData
        binding.leaderboardMidEventR4.text = model.info.roundData[4] ?: emptyData

        binding.leaderboardMidEventTotal.text = model.info.total ?: emptyData

        // This runs on every bind so a recycled view never keeps the previous row's color. For
        // example, a favorite golfer in the main list gets row_highlight, while the same golfer
        // inside the favorites section gets colorSurface. Team rows leave the background
        // untouched.
        if (!isTeamEvent) {
            itemView.setBackgroundColor(
                if (isFavoriteGolfer && !model.isFavoritesSection) ArrowheadThemeUtils.getColor(
                    itemView.context,
                    R.attr.row_highlight
                )
                else
                    ArrowheadThemeUtils.getColor(
                        itemView.context,
                        tv.belsario.R.attr.colorSurface
                    )
            )
        }
    }

    private fun ensureDynamicColumnWidth(sizeMeta: LeaderboardDataList.LeaderboardSizeMeta) {
        // On tablets the column widths stay as laid out, and the size flags in sizeMeta are
        // ignored.
        if (Configuration.isTabletLayout(itemView.context))
            return
        ViewHolderUtils.ensureRoundSize(binding.leaderboardMidEventR1, sizeMeta.r1Wide)
        ViewHolderUtils.ensureRoundSize(binding.leaderboardMidEventR2, sizeMeta.r2Wide)
        ViewHolderUtils.ensureRoundSize(binding.leaderboardMidEventR3, sizeMeta.r3Wide)
        ViewHolderUtils.ensureRoundSize(binding.leaderboardMidEventR4, sizeMeta.r4Wide)
        ViewHolderUtils.ensureTotalSize(binding.leaderboardMidEventTotal, sizeMeta.totalWide)
    }
}
