/*
 * Inflates a fixed WNBA header row into the parent without attaching it. With no bind method, the
 * layout's own content is shown unchanged.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class WnbaHeaderViewHolder(parent: ViewGroup) :
  RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
  ) {

  companion object {
    @LayoutRes
    private val layout = R.layout.standings_wnba_header

    val type = layout
  }
}
