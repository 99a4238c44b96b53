/*
 * Inflates the standard team card item and, like the horizontal variant, routes binding through a
 * TeamCardViewBindHelper. The helper is created once per holder with the item view, the selection
 * listener and the teamCard view.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.INewsTeamOverviewSelectionListener
import com.cydevia.leaguesections.news.ui.model.TeamCardModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TeamCardItemBinding

class TeamCardViewHolder(
    parent: ViewGroup,
    teamsOverviewSelectionListener: INewsTeamOverviewSelectionListener?
    ) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

        private val binding: TeamCardItemBinding = TeamCardItemBinding.bind(itemView)
        /**
         * The helper keeps the listener for the holder's whole lifetime, and bind never replaces
         * it.
         */
        private val teamCardViewBindHelper: TeamCardViewBindHelper = TeamCardViewBindHelper(itemView, teamsOverviewSelectionListener, binding.teamCard)
        fun bind(teamCardModel: TeamCardModel) {
            teamCardViewBindHelper.bind(teamCardModel)
        }

    companion object {
        private const val layout = R.layout.team_card_item
        /**
         * type equals the layout resource id, so each card layout yields a distinct value.
         */
        const val type = layout
    }

}
