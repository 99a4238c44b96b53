/*
 * Renders one league name. When that name is tapped, it passes the id of the currently bound
 * league to the ILeagueSelected listener.
 */
package com.cydevia.settings.conferences.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.conferences.ui.ILeagueSelected
import com.cydevia.settings.conferences.ui.model.LeagueItem
import com.cysario.sclib.R

class LeagueViewHolder(parent: ViewGroup, private val leagueSelectedListener: ILeagueSelected)
  : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

  /**
   * Holds the current league id that should be used when handling clicks
   */
  private var boundLeagueId: String? = null

  private val containerView: View?
    get() = itemView

  fun bind(model: LeagueItem) {
    boundLeagueId = model.id
    val textView = containerView?.findViewById<TextView>(R.id.settings_conferences_league_name)
    textView?.text = model.name
  }

  companion object {
    private val layout = R.layout.settings_conferences_league_item
    @JvmField
    val type = layout
  }

  init {
    // Only the name TextView is clickable. The listener is set once and reads boundLeagueId at tap
    // time, so recycled holders report their current league and taps before any bind are ignored.
    containerView?.findViewById<TextView>(R.id.settings_conferences_league_name)?.setOnClickListener {
      boundLeagueId?.apply {
        leagueSelectedListener.onLeagueSelected(this)
      }
    }
  }
}
