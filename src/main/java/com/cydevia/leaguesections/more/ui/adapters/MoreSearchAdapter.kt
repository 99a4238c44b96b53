/*
 * Shows search results and recent searches in a RecyclerView through ListAdapter. ListAdapter
 * diffs each submitted list against the current one with diffItemCallback and notifies only the
 * changed rows. The row model class maps to an R.layout value in getItemViewType, that value picks
 * the holder in onCreateViewHolder, and onBindViewHolder casts the row back to its model. The
 * search listener goes to the league, team and recent search holders, and the header listener goes
 * to the clear recent search holder.
 */
package com.cydevia.leaguesections.more.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.model.MoreClearRecentSearchModel
import com.cydevia.leaguesections.more.ui.model.MoreRecentSearchLeagueModel
import com.cydevia.leaguesections.more.ui.model.MoreRecentSearchTeamModel
import com.cydevia.leaguesections.more.ui.model.MoreSearchClickListener
import com.cydevia.leaguesections.more.ui.model.MoreSearchNoResultForModel
import com.cydevia.leaguesections.more.ui.model.MoreSearchTeamItemModel
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cydevia.leaguesections.more.ui.model.TitleActionHeaderListener
import com.cydevia.leaguesections.more.ui.viewholders.MoreClearRecentSearchViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreRecentSearchLeagueViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreRecentSearchTeamViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreSearchLeagueItemViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreSearchNoResultForViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreSearchTeamItemViewHolder
import com.cysario.sclib.R

/**
 * Rows are typed as IMoreSearchItem so the shared diffItemCallback, which uses only the
 * IDiffCompare methods, can compare any of them.
 */
class MoreSearchAdapter(
        private val searchClickListener: MoreSearchClickListener,
        private val titleActionHeaderListener: TitleActionHeaderListener
) : ListAdapter<MoreSearchAdapter.IMoreSearchItem, RecyclerView.ViewHolder>(diffItemCallback) {
    interface IMoreSearchItem : IDiffCompare

    /**
     * Thin wrapper over submitList. Null clears the rows, and ListAdapter ignores the very same
     * list instance passed again, so a change needs a new list object.
     */
    fun setList(dataList: List<IMoreSearchItem>?) {
        submitList(dataList)
    }

    /**
     * Each of the six model types maps to its own R.layout value, which must have a branch in
     * onCreateViewHolder. MoreSportItemModel maps here to a different layout than in MoreAdapter,
     * so the same model is drawn differently in search.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is MoreSportItemModel -> R.layout.more_tab_search_sport_item
            is MoreSearchTeamItemModel -> R.layout.more_search_team_item
            is MoreSearchNoResultForModel -> R.layout.more_search_no_result_item
            is MoreRecentSearchTeamModel -> R.layout.more_recent_search_team_item
            is MoreClearRecentSearchModel -> R.layout.more_clear_recent_search_item
            is MoreRecentSearchLeagueModel -> R.layout.more_recent_search_league_item
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    /**
     * The no-result holder takes only the parent and gets no listener; an unknown value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.more_clear_recent_search_item -> MoreClearRecentSearchViewHolder(parent, titleActionHeaderListener)
            R.layout.more_tab_search_sport_item -> MoreSearchLeagueItemViewHolder(parent, searchClickListener)
            R.layout.more_recent_search_league_item -> MoreRecentSearchLeagueViewHolder(parent, searchClickListener)
            R.layout.more_recent_search_team_item -> MoreRecentSearchTeamViewHolder(parent, searchClickListener)
            R.layout.more_search_no_result_item -> MoreSearchNoResultForViewHolder(parent)
            R.layout.more_search_team_item -> MoreSearchTeamItemViewHolder(parent, searchClickListener)
            else -> { throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder pairing each holder with one model
     * type; for example, a MoreSearchTeamItemModel row always gets a MoreSearchTeamItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MoreSearchLeagueItemViewHolder -> holder.bind(getItem(position) as MoreSportItemModel)
            is MoreSearchTeamItemViewHolder -> holder.bind(getItem(position) as MoreSearchTeamItemModel)
            is MoreSearchNoResultForViewHolder -> holder.bind(getItem(position) as MoreSearchNoResultForModel)
            is MoreRecentSearchTeamViewHolder -> holder.bind(getItem(position) as MoreRecentSearchTeamModel)
            is MoreRecentSearchLeagueViewHolder -> holder.bind(getItem(position) as MoreRecentSearchLeagueModel)
            else -> { }
        }
    }
}
