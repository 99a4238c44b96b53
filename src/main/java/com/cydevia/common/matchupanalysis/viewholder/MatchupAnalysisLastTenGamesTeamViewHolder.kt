/*
 * Binds a team header row that shows a logo, a name, an optional seed and, when the games loaded,
 * a record and an expand chevron. Each bind puts the row into exactly one of three states: failed,
 * no previous games, or expandable. Only the expandable state is clickable. A click doesn't change
 * the row itself. It reports the team abbreviation and the wanted state to the listener, and the
 * chevron changes only when onBind is called again with a new model.
 */
package com.cydevia.common.matchupanalysis.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydevia.common.matchupanalysis.OnPreviousGamesExpandCollapseClickedListener
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisLastTenGamesTeam
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchupAnalysisLastTenGamesTeamBinding
import androidx.recyclerview.widget.RecyclerView

class MatchupAnalysisLastTenGamesTeamViewHolder(
    parent: ViewGroup,
    private val onLastTenGamesExpandCollapseClickedListener: OnPreviousGamesExpandCollapseClickedListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(getLayout(), parent, false)) {

    val binding: MatchupAnalysisLastTenGamesTeamBinding =
        MatchupAnalysisLastTenGamesTeamBinding.bind(itemView)

    companion object {
        // As with the game row, the layout id serves as the view type.
        @JvmStatic
        val type: Int
            get() = getLayout()

        private fun getLayout() = R.layout.matchup_analysis_last_ten_games_team
    }

    fun onBind(team: MatchupAnalysisLastTenGamesTeam) {
        GlideLogoWrapper.loadLogo(
            VersionLeagueSignature(Constants.leagueDescFromId(team.leagueId)),
            binding.lastTenGamesTeamLogo,
            team.logoUrl
        )

        binding.lastTenGamesTeamName.setText(team.name)
        binding.lastTenGamesTeamSeed.setText(team.seed)
        // The seed shows only when it is non-empty, so a null or "" seed leaves no gap.
        binding.lastTenGamesTeamSeed.visibility = when (team.seed.isNullOrEmpty()) {
            true -> View.GONE
            else -> View.VISIBLE
        }

        if (team.isRequestFailure) {
            bindFailure()
        } else {
            // The record is made visible again because a reused holder may have had it hidden by
            // bindFailure.
            binding.lastTenGamesTeamRecord.visibility = View.VISIBLE
            binding.lastTenGamesTeamRecord.setText(team.record)

            if (!team.hasChildren) {
                bindNoChildren()
            } else {
                // Up chevron when expanded, down when collapsed.
                when (team.isExpanded) {
                    true -> binding.lastTenGamesTeamCollapseExpandIcon.setImageResource(R.drawable.ic_chevron_up)
                    else -> binding.lastTenGamesTeamCollapseExpandIcon.setImageResource(R.drawable.ic_chevron_down)
                }
                binding.lastTenGamesTeamCollapseExpandIcon.visibility = View.VISIBLE
                itemView.isClickable = true
                // The lambda captures the team from this bind, so it asks for the opposite of the
                // state shown now. If the listener is null the click does nothing.
                itemView.setOnClickListener {
                    onLastTenGamesExpandCollapseClickedListener?.onTeamExpandCollapseToggle(
                        team.abbrev,
                        !team.isExpanded
                    )
                }
            }
        }
    }

    /**
     * Removes the click handler and hides both the chevron and the record, so the failure message
     * stands alone.
     */
    private fun bindFailure() {
        itemView.setOnClickListener(null)
        itemView.isClickable = false

        binding.lastTenGamesTeamCollapseExpandIcon.visibility = View.GONE
        binding.lastTenGamesTeamRecord.visibility = View.GONE
    }

    private fun bindNoChildren() {
        itemView.setOnClickListener(null)
        itemView.isClickable = false

        // INVISIBLE, unlike the GONE used on failure, keeps the chevron's space in the layout.
        binding.lastTenGamesTeamCollapseExpandIcon.visibility = View.INVISIBLE
    }
}
