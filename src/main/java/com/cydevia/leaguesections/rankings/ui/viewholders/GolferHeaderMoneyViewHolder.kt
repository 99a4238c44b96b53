/*
 * Inflates the money header row layout without attaching it to the parent. It binds no data, and
 * type reuses the layout resource id.
 */
package com.cydevia.leaguesections.rankings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class GolferHeaderMoneyViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val layout = R.layout.rankings_money_header
        val type = layout
    }
}
