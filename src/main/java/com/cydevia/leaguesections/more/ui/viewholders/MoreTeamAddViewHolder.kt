/*
 * Shows a fixed add-team card and calls onAddTeamItemClicked on each tap. It carries no model, so
 * it has no bind method and its click works as soon as it is created.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabTeamAddItemBinding

class MoreTeamAddViewHolder(parent: ViewGroup, teamItemClickListener: MoreTeamItemClickListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)){

    private val binding = MoreTabTeamAddItemBinding.bind(itemView)

    init {
        binding.moreTabTeamAddCard.setOnClickListener {
            teamItemClickListener.onAddTeamItemClicked()
        }
    }

    companion object {
        private const val layout = R.layout.more_tab_team_add_item
        /**
         * The view type reuses the layout resource ID.
         */
        const val type = layout
    }
}
