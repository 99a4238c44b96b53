/*
 * Drives a RecyclerView that mixes several row kinds: team overviews, recent game info, view-more
 * rows, rundown promos, news lists and a rundown header. Rows come from dataList.items.
 * getItemViewType maps each item's class to an int, using either a layout resource id or a
 * holder's type constant. onCreateViewHolder maps that int back to a holder, and onBindViewHolder
 * casts the item to the model its holder expects. Each listener passed to the constructor goes
 * only to the holders that need it. An item class or view type with no match throws
 * IllegalStateException.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.myteamsoverview.ui.TeamsOverviewSelectionListener
import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamNewsListModel
import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamOverview
import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamViewMore
import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamsDataList
import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamsRundownHeaderUiModel
import com.cydevia.leaguesections.myteamsoverview.ui.model.TeamRecentGameInfoModel
import com.cydevia.leaguesections.myteamsoverview.ui.viewholder.MyTeamNewsListViewHolder
import com.cydevia.leaguesections.myteamsoverview.ui.viewholder.MyTeamOverviewViewHolder
import com.cydevia.leaguesections.myteamsoverview.ui.viewholder.MyTeamViewMoreViewHolder
import com.cydevia.leaguesections.myteamsoverview.ui.viewholder.MyTeamsRundownHeaderViewHolder
import com.cydevia.leaguesections.myteamsoverview.ui.viewholder.TeamRecentGameInfoViewHolder
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.rundown.promo.viewholder.RundownPromoViewHolder
import com.cydevia.rundown.ui.model.OnRundownPromoClickedListener
import com.cydevia.rundown.ui.model.RundownPromoModel
import com.cysario.sclib.R

class MyTeamsAdapter(
    private val teamsOverviewSelectionListener: TeamsOverviewSelectionListener,
    private val rundownPromoClickedListener: OnRundownPromoClickedListener?,
    private val newsHeadlineClickListener: INewsListItemSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Common type for every entry of MyTeamsDataList.items. Because it extends IDiffCompare, the
     * item lists can be handed to GenericDiffCallback.
     */
    interface IMyTeamsItem : IDiffCompare

    /**
     * The diff runs only when both the old and the new list are non-null, and it compares their
     * items. Setting the first list, or setting null, takes the notifyDataSetChanged path instead.
     * The field is assigned before dispatch so counts and binds read the new items.
     */
    var dataList: MyTeamsDataList? = null
        set(newList) {
            field?.let { old ->
                newList?.let { new ->
                    field = new
                    DiffUtil.calculateDiff(GenericDiffCallback(old.items, new.items), false).dispatchUpdatesTo(this)
                    return
                }
            }
            field = newList
            notifyDataSetChanged()
        }

    /**
     * A position past the end makes getItem return null, which falls through to the else branch
     * and throws. Any new item class needs a branch here and a matching one in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is MyTeamOverview -> R.layout.my_teams_overview
            is TeamRecentGameInfoModel -> R.layout.my_teams_overview_recent_game_item
            is MyTeamViewMore -> R.layout.my_team_view_more
            is RundownPromoModel -> RundownPromoViewHolder.type
            is MyTeamNewsListModel -> R.layout.my_team_news_list_item
            is MyTeamsRundownHeaderUiModel -> MyTeamsRundownHeaderViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    /**
     * Every value returned by getItemViewType must have a branch here. The promo listener may be
     * null and is passed on as it is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.my_teams_overview -> MyTeamOverviewViewHolder(parent, teamsOverviewSelectionListener)
            R.layout.my_teams_overview_recent_game_item -> TeamRecentGameInfoViewHolder(parent, teamsOverviewSelectionListener)
            R.layout.my_team_view_more -> MyTeamViewMoreViewHolder(parent, teamsOverviewSelectionListener)
            RundownPromoViewHolder.type -> RundownPromoViewHolder(parent, rundownPromoClickedListener)
            R.layout.my_team_news_list_item -> MyTeamNewsListViewHolder(parent, newsHeadlineClickListener)
            MyTeamsRundownHeaderViewHolder.type -> MyTeamsRundownHeaderViewHolder(parent)
            else -> throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    /**
     * Each cast relies on the holder having been created for this position's view type. A holder
     * class with no branch is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MyTeamOverviewViewHolder -> holder.bind(item as MyTeamOverview)
            is TeamRecentGameInfoViewHolder -> holder.bind(item as TeamRecentGameInfoModel)
            is RundownPromoViewHolder -> holder.bind(item as RundownPromoModel)
            is MyTeamViewMoreViewHolder -> holder.bind(item as MyTeamViewMore)
            is MyTeamNewsListViewHolder -> holder.bind(item as MyTeamNewsListModel)
            is MyTeamsRundownHeaderViewHolder -> holder.bind(getItem(position) as MyTeamsRundownHeaderUiModel)
        }
    }

    /**
     * Only the upper bound is checked: with three items, position 3 returns null while positions 0
     * to 2 return the entry.
     */
    private fun getItem(position: Int): IMyTeamsItem? {
        return if ((dataList?.items?.size ?: 0) > position) {
            dataList?.items?.get(position)
        } else {
            null
        }
    }
}
