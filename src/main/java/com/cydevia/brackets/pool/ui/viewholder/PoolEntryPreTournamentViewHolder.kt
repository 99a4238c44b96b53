/*
 * Shows one pre-tournament pool entry row with its name and status, and highlights the row
 * background when the entry belongs to the current user.
 */
package com.cydevia.brackets.pool.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.pool.ui.model.PoolEntryPreTournamentModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PoolHomePreTournamentEntryBinding

/**
 * [PoolEntryPreTournamentModel]
 */
class PoolEntryPreTournamentViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: PoolHomePreTournamentEntryBinding = PoolHomePreTournamentEntryBinding.bind(itemView)

    fun bind(model: PoolEntryPreTournamentModel) {
        binding.entryName.text = model.entryName
        binding.entryStatus.text = model.entryStatus

        // Both branches set a background because recycled holders keep the previous row's
        // background; setting only the highlight would leave it on rows that are not the user's.
        if (model.isMine) {
            itemView.setBackgroundResource(R.drawable.background_ripple_on_row_highlight)
        } else {
            itemView.setBackgroundResource(R.drawable.background_ripple_on_color_surface)
        }
    }

    companion object {
        @get:LayoutRes
        val type = R.layout.pool_home_pre_tournament_entry
        @LayoutRes
        private val layout = R.layout.pool_home_pre_tournament_entry
    }
}
