/*
 * Feeds a horizontal RecyclerView of team cards. setList hands a TeamOverviewList's cards to
 * ListAdapter, which diffs them off the main thread using diffItemCallback. onCreateViewHolder and
 * onBindViewHolder then build and fill TeamCardHorizontalListItem holders, and each holder gets
 * the same optional selection listener.
 */
package com.cydevia.leaguesections.news.ui.teamoverviewlist.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.cydevia.leaguesections.news.ui.INewsTeamOverviewSelectionListener
import com.cydevia.leaguesections.news.ui.model.TeamCardModel
import com.cydevia.leaguesections.news.ui.teamoverviewlist.ITeamOverviewListItem
import com.cydevia.leaguesections.news.ui.teamoverviewlist.models.TeamOverviewList
import com.cydevia.leaguesections.news.ui.viewholders.TeamCardHorizontalListItem

/**
 * The listener may be null, and it is passed unchanged to every holder this adapter creates.
 */
class TeamCardListAdapter(private val onTeamOverviewSelectedListener: INewsTeamOverviewSelectionListener?):
     ListAdapter<ITeamOverviewListItem, TeamCardHorizontalListItem>(diffItemCallback) {

    fun setList(teamOverviewlist: TeamOverviewList) {
        submitList(teamOverviewlist.teamOverviews)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamCardHorizontalListItem {
        return TeamCardHorizontalListItem(parent, onTeamOverviewSelectedListener)
    }

    override fun onBindViewHolder(holder: TeamCardHorizontalListItem, position: Int) {
        val item = getItem(position)
        // Only TeamCardModel items are bound; any other ITeamOverviewListItem leaves the holder
        // untouched.
        if (item is TeamCardModel) {
            holder.bind(item)
        }
    }
}
