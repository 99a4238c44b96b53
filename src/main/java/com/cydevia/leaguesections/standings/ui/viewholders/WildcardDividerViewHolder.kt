/*
 * Inflates a fixed wildcard divider row into the parent without attaching it. It has no bind
 * method, so the layout alone supplies what it shows.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class WildcardDividerViewHolder(parent: ViewGroup) :
  RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
  ) {

  companion object {
    @LayoutRes
    private val layout = R.layout.standings_wildcard_divider

    val type = layout
  }
}
