/*
 * Binds a section header whose only content is the model's label text.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamsRundownHeaderUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MyTeamsRundownHeaderBinding

class MyTeamsRundownHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.my_teams_rundown_header
        val type: Int = layout
    }

    private val binding = MyTeamsRundownHeaderBinding.bind(itemView)

    fun bind(model: MyTeamsRundownHeaderUiModel) {
        binding.headerLabel.text = model.label
    }
}
