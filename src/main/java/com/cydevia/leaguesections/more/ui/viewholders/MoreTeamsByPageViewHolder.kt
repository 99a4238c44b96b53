/*
 * Renders one page of teams as a nested grid. Each holder owns its own MoreTeamsByPageAdapter,
 * GridLayoutManager and offset decoration, all built once from the column count and item offset.
 * The layout manager and decoration are attached in init. bind only puts the page's items into the
 * adapter and attaches it to the inner RecyclerView.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.adapters.MoreTeamsByPageAdapter
import com.cydevia.leaguesections.more.ui.decorations.MoreTeamItemOffsetDecoration
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreTeamsByPageModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabTeamsPageItemBinding

class MoreTeamsByPageViewHolder(parent: ViewGroup, columns: Int, itemsOffset: Int,
    teamItemClickListener: MoreTeamItemClickListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.more_tab_teams_page_item, parent, false)) {

    private val binding = MoreTabTeamsPageItemBinding.bind(itemView)

    private val adapter: MoreTeamsByPageAdapter = MoreTeamsByPageAdapter(teamItemClickListener)
    /**
     * The column count is fixed for the life of the holder, so a different count needs a new
     * holder.
     */
    private val layoutManager: GridLayoutManager = GridLayoutManager(itemView.context, columns)
    private val itemDecoration: MoreTeamItemOffsetDecoration = MoreTeamItemOffsetDecoration(columns, itemsOffset)

    init {
        binding.moreTabTeamsPageRecyclerView.layoutManager = layoutManager
        // Added only once here. Adding it in bind would stack the same offsets on every rebind.
        binding.moreTabTeamsPageRecyclerView.addItemDecoration(itemDecoration)

    }

    fun bind(model: MoreTeamsByPageModel) {
        // The list is set before the adapter is attached, and the same adapter instance is reused
        // across binds.
        adapter.list = model.pageItems
        binding.moreTabTeamsPageRecyclerView.adapter = adapter
    }
}
