/*
 * Shows one team's injury header row, which can be expanded into that team's injury list. bind
 * stores the model, writes the title and logo, and enables the row click only when there is
 * something to expand. A click goes through viewClickListener, which reads the stored item at
 * click time and passes its teamId to the optional listener. The chevron direction is never
 * toggled here; it follows the model's isExpanded on each bind.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksMatchupAnalysisInjuriesClickListener
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisInjuriesByTeamModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMatchupAnalysisTeamInjuriesItemBinding

class PicksMatchupAnalysisInjuriesByTeamViewHolder(parent: ViewGroup, val listener: PicksMatchupAnalysisInjuriesClickListener?)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PicksMatchupAnalysisTeamInjuriesItemBinding.bind(itemView)

    /**
     * This is the last bound model, kept so the single click listener knows which team was tapped.
     */
    private var item: PicksMatchupAnalysisInjuriesByTeamModel? = null

    fun bind(model: PicksMatchupAnalysisInjuriesByTeamModel) {
        item = model
        // For example, 3 injuries on an available team gives true. Zero injuries, or an
        // unavailable team with any count, gives false: the listener is removed, the row is marked
        // not clickable and the chevron is hidden.
        val isParentClickable = model.numberOfInjuries > 0 && !model.isUnavailable
        binding.also {
            // An unavailable team gets a title built from the team name alone. Otherwise the
            // header string also takes the injury count.
            it.picksMatchupAnalysisTeamInjuriesTitle.text = if (model.isUnavailable) {
                itemView.context.getString(R.string.picks_matchup_analysis_injuries_team_unavailable, model.teamName)
            } else {
                itemView.context.getString(R.string.picks_matchup_analysis_injuries_team_header, model.teamName, model.numberOfInjuries)
            }
            model.teamLogoUrl?.let {
                GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueInt), binding.picksMatchupAnalysisInjuriesTeamLogo, it)
            }
            it.picksMatchupAnalysisTeamInjuriesItem.setOnClickListener(if (isParentClickable) viewClickListener else null)
            it.picksMatchupAnalysisTeamInjuriesItem.isClickable = isParentClickable
            it.picksMatchupAnalysisTeamInjuriesExpand.setVisibleOrGone(isParentClickable)
            swapUpDownIcon(model.isExpanded)
        }
    }

    /**
     * One instance is created per holder and reused across binds. The null-safe chain means a
     * click before any bind, or with no listener set, does nothing.
     */
    private val viewClickListener = View.OnClickListener {
        item?.let { model ->
            listener?.onInjuriesExpandClick(model.teamId)
        }
    }

    /**
     * Up means expanded, down means collapsed.
     */
    private fun swapUpDownIcon(openState: Boolean) {
        binding.picksMatchupAnalysisTeamInjuriesExpand.setImageDrawable(ContextCompat.getDrawable(itemView.context, if (openState) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down))
    }

    companion object {
        private val layout = R.layout.picks_matchup_analysis_team_injuries_item
        val type = R.layout.picks_matchup_analysis_team_injuries_item
    }
}
