/*
 * Shows team stats rows in a RecyclerView, turning each row's class into a view holder type and
 * each holder back into a typed bind call. Assigning itemsList either redraws everything or
 * dispatches a DiffUtil diff. Every lookup goes through getItem on that list, which also feeds the
 * sticky-header layout manager.
 */
package com.cydevia.teampage.stats.teamstats.ui.season

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.teampage.stats.teamstats.ui.model.ITeamStatsItem
import com.cydevia.teampage.stats.teamstats.ui.model.TeamHeaderRow
import com.cydevia.teampage.stats.teamstats.ui.model.TeamStatsCategoryRow
import com.cydevia.teampage.stats.teamstats.ui.model.TeamStatsRow
import com.cydevia.teampage.stats.teamstats.ui.model.TeamTitleRow
import com.cydevia.teampage.stats.teamstats.ui.model.ViewPlayerStatsButton
import com.cydevia.teampage.stats.teamstats.ui.season.viewholder.TeamStatsCategoryHolder
import com.cydevia.teampage.stats.teamstats.ui.season.viewholder.TeamStatsHeaderHolder
import com.cydevia.teampage.stats.teamstats.ui.season.viewholder.TeamStatsRowHolder
import com.cydevia.teampage.stats.teamstats.ui.season.viewholder.TeamStatsTitleHolder
import com.cydevia.teampage.stats.teamstats.ui.season.viewholder.ViewPlayerStatsHolder

class TeamStatsAdapter(private val listener: IViewTeamStatsListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {
    /**
     * Null means no data: itemCount is then 0, and getAdapterData hands out an empty list instead.
     */
    var itemsList: ArrayList<ITeamStatsItem>? = null
        set(newDataList) {
            val oldList = field
            // With either side null there is nothing to diff, so going from null to a five-row
            // list, or back to null, redraws everything.
            if (oldList == null || newDataList == null) {
                field = newDataList
                this.notifyDataSetChanged()
                return
            }
            // The field is stored before dispatching, because the update callbacks make the
            // RecyclerView read itemCount and items from the new list.
            field = newDataList
            // Both lists are present, so only the differences are dispatched
            val diffResult = DiffUtil.calculateDiff(GenericDiffCallback(oldList, newDataList), false)
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TeamStatsHeaderHolder.type -> return TeamStatsHeaderHolder(parent)
            TeamStatsTitleHolder.type -> return TeamStatsTitleHolder(parent)
            TeamStatsRowHolder.type -> return TeamStatsRowHolder(parent)
            TeamStatsCategoryHolder.type -> return TeamStatsCategoryHolder(parent)
            ViewPlayerStatsHolder.type -> return ViewPlayerStatsHolder(parent, listener)
        }
        // Reached for any view type not listed above, including the -1 that getItemViewType
        // returns for an unknown item class.
        throw IllegalStateException("Missing view holder")
    }

    override fun getItemViewType(position: Int): Int {
        val teamStatsItem = getItem(position)
        return when (teamStatsItem) {
            is TeamStatsRow -> TeamStatsRowHolder.type
            is TeamTitleRow -> TeamStatsTitleHolder.type
            is TeamHeaderRow -> TeamStatsHeaderHolder.type
            is ViewPlayerStatsButton -> ViewPlayerStatsHolder.type
            is TeamStatsCategoryRow -> TeamStatsCategoryHolder.type
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return itemsList?.size ?: 0
    }

    private fun getItem(position: Int): ITeamStatsItem? {
        // Positions outside 0 until itemCount give null instead of throwing; with three rows,
        // position 3 or -1 yields null.
        return if (position >= 0 && position < itemCount) {
            itemsList?.getOrNull(position)
        } else {
            null
        }
    }

    /**
     * Each cast relies on getItemViewType having picked the holder from this same item, so the row
     * and holder types match; the player stats button holder gets no bind call here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val teamStatsItem: ITeamStatsItem? = getItem(position)
        when (holder) {
            is TeamStatsHeaderHolder -> holder.bind(teamStatsItem as TeamHeaderRow)
            is TeamStatsTitleHolder -> holder.bind(teamStatsItem as TeamTitleRow)
            is TeamStatsRowHolder -> holder.bind(teamStatsItem as TeamStatsRow)
            is TeamStatsCategoryHolder -> holder.bind(teamStatsItem as TeamStatsCategoryRow)
        }
    }

    /**
     * StickyLayoutManager reads this list to find header items, so it gets an empty list rather
     * than null before data arrives.
     */
    override fun getAdapterData(): List<*> = itemsList ?: ArrayList<ITeamStatsItem>()
}
