/*
 * Shows a fixed list of leagues, one LeagueViewHolder per row. Every row forwards taps to the
 * single ILeagueSelected listener given at construction.
 */
package com.cydevia.settings.conferences.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.conferences.ui.ILeagueSelected
import com.cydevia.settings.conferences.ui.model.LeagueItem
import com.cydevia.settings.conferences.ui.viewholders.LeagueViewHolder

class LeagueAdapter(val items: List<LeagueItem>, private val leagueSelectedListener: ILeagueSelected) : RecyclerView.Adapter<LeagueViewHolder>() {
  override fun getItemCount(): Int {
    return items.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueViewHolder {
    return LeagueViewHolder(parent, leagueSelectedListener)
  }

  override fun onBindViewHolder(holder: LeagueViewHolder, position: Int) {
    val leagueItem = getItem(position)
    leagueItem?.let {
      holder.bind(it)
    }
  }

  /**
   * Returns null for positions outside 0 until items.size, and onBindViewHolder then leaves the
   * holder with whatever it last showed.
   */
  private fun getItem(position: Int): LeagueItem? {
    return if (items.size > position && position >= 0) {
      items[position]
    } else null
  }
}
