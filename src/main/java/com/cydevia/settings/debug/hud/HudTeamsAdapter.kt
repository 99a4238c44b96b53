/*
 * Binds a list of HudTeamModel entries to HudTeamViewHolder rows, one row per entry in list order.
 * The list is fixed when the adapter is built.
 */
package com.cydevia.settings.debug.hud

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class HudTeamsAdapter(private val teams : ArrayList<HudTeamModel>) : RecyclerView.Adapter<HudTeamViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HudTeamViewHolder {
        return HudTeamViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return teams.size
    }

    override fun onBindViewHolder(holder: HudTeamViewHolder, position: Int) {
        holder.bind(teams[position])
    }
}
