/*
 * Hosts a nested horizontal list of team cards inside one row of an outer list. Each holder owns
 * its own TeamCardListAdapter and wires it to the inflated RecyclerView once, in init. After that,
 * bind only submits a new TeamOverviewList, and the adapter's diff decides which cards change.
 */
package com.cydevia.leaguesections.news.ui.teamoverviewlist.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.INewsTeamOverviewSelectionListener
import com.cydevia.leaguesections.news.ui.teamoverviewlist.TeamOverviewItemDecoration
import com.cydevia.leaguesections.news.ui.teamoverviewlist.adapters.TeamCardListAdapter
import com.cydevia.leaguesections.news.ui.teamoverviewlist.models.TeamOverviewList
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TeamCardListBinding

class TeamCardListViewHolder(parent: ViewGroup, onTeamOverviewSelectedListener: INewsTeamOverviewSelectionListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    val binding: TeamCardListBinding = TeamCardListBinding.bind(itemView)
    /**
     * There is one adapter per holder, reused across binds, so rebinding the row never recreates
     * the nested adapter.
     */
    val adapter: TeamCardListAdapter = TeamCardListAdapter(onTeamOverviewSelectedListener)
    fun bind(model: TeamOverviewList) {
        adapter.setList(model)
    }

    companion object {
        private val layout: Int = R.layout.team_card_list
        /**
         * type is the same layout resource id as layout, exposed for use as a view type value.
         */
        val type: Int = R.layout.team_card_list
    }

    /**
     * This runs after binding and adapter are initialized, because Kotlin runs initializers and
     * init blocks in declaration order. The decoration is added here, once, because adding it in
     * bind would stack another decoration on every rebind.
     */
    init {
        binding.teamCardList.adapter = adapter
        binding.teamCardList.addItemDecoration(TeamOverviewItemDecoration())
    }
}
