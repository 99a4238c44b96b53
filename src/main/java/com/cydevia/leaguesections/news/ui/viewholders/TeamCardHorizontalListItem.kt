/*
 * Inflates the horizontal list variant of a team card and delegates all filling to
 * TeamCardViewBindHelper. The helper is built once per holder with the item view, the optional
 * selection listener and the teamCard view.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.INewsTeamOverviewSelectionListener
import com.cydevia.leaguesections.news.ui.model.TeamCardModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TeamCardItemBinding

class TeamCardHorizontalListItem(
    parent: ViewGroup,
    teamsOverviewSelectionListener: INewsTeamOverviewSelectionListener?
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * TeamCardItemBinding.bind requires this layout to contain the views that binding expects,
     * such as teamCard, or it throws.
     */
    private val binding: TeamCardItemBinding = TeamCardItemBinding.bind(itemView)
    private val teamCardViewBindHelper: TeamCardViewBindHelper = TeamCardViewBindHelper(itemView, teamsOverviewSelectionListener, binding.teamCard)
    /**
     * Each bind reuses the same helper instance, so only the model changes between binds.
     */
    fun bind(teamCardModel: TeamCardModel) {
        teamCardViewBindHelper.bind(teamCardModel)
    }

    companion object {
        private const val layout = R.layout.team_card_horizontal_list_item
        const val type = layout
    }

}
