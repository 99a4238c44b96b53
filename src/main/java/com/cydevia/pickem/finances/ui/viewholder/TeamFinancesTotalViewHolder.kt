/*
 * Inflates a fixed totals heading row. It has no bind step, and its layout resource id serves as
 * the adapter view type.
 */
package com.cydevia.pickem.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class TeamFinancesTotalViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
  LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

  companion object {
    private val layout = R.layout.pickem_team_finances_total
    val type: Int = layout
  }
}
