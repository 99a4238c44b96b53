/*
 * RecyclerView adapter that shows a list of TeamListItem rows, all as TeamListItemViewHolder, each
 * holder wired to the same TeamSelectedHandler. setData swaps the whole list and redraws every
 * row, and any item that is not a TeamListItemUiModel throws when its view type is asked for.
 */
package com.cydevia.leaguesections.teams

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TeamListAdapter(private val teamSelectedHandler: TeamSelectedHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var items = listOf<TeamListItem>()

    override fun getItemCount() = items.size

    fun setData(data: List<TeamListItem>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when {
            // The view type is the row's layout id.
            item is TeamListItemUiModel -> TeamListItemViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because only one row type exists.
        return TeamListItemViewHolder(parent, teamSelectedHandler)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TeamListItemViewHolder).bindData((items[position] as TeamListItemUiModel))
    }

}
