/*
 * Outer adapter that shows one item per page of a MoreTeamsPagesList. Each page holder is built
 * with the list's column count, its item offset and the shared click listener. setItems replaces
 * the data and forces a full refresh.
 */
package com.cydevia.leaguesections.more.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreTeamsPagesList
import com.cydevia.leaguesections.more.ui.viewholders.MoreTeamsByPageViewHolder

class MoreTeamsSectionAdapter(teamItemClickListener: MoreTeamItemClickListener) : RecyclerView.Adapter<MoreTeamsByPageViewHolder>() {

  private var pagesList: MoreTeamsPagesList? = null

  fun setItems(list: MoreTeamsPagesList?) {
    pagesList = list
    notifyDataSetChanged()
  }

  private val teamItemClickListener: MoreTeamItemClickListener = teamItemClickListener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreTeamsByPageViewHolder {
    // columns and itemsOffset are read when a holder is created; before any data is set they
    // default to 1 and 0.
    return MoreTeamsByPageViewHolder(parent,
            pagesList?.columns ?: 1,
            pagesList?.itemsOffset ?: 0,
            teamItemClickListener)
  }

  override fun getItemCount() = pagesList?.pages?.size ?: 0

  override fun onBindViewHolder(holder: MoreTeamsByPageViewHolder, position: Int) {
    // A null pages list or a null page leaves the holder unbound.
    pagesList?.pages?.get(position)?.let {
      holder.bind(it)
    }
  }
}
