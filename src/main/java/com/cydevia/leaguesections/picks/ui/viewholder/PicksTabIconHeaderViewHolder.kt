/*
 * Inflates a header row with a logo, a title and a description, and fills them in bind. Each bind
 * sets the logo, title, description and background, so a recycled holder carries none of these
 * over from its previous model.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.picks.ui.model.PicksTabIconHeaderModel
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksTabIconHeaderBinding

class PicksTabIconHeaderViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.picks_tab_icon_header
        val type = layout
    }

    private val bindings = PicksTabIconHeaderBinding.bind(itemView)

    fun bind(model: PicksTabIconHeaderModel) {
        bindings.apply {
            picksTabHeaderLogo.setImageResource(model.logoDrawableResId)
            picksTabHeaderTitle.setText(model.headerTitle)
            picksTabHeaderDescription.setTextOrGone(model.description)

            // The else branch is needed because holders are reused: without it, a row bound
            // earlier with hasBackground would keep the ripple background.
            if (model.hasBackground) bindings.root.setBackgroundResource(R.drawable.background_ripple_on_color_surface)
            else bindings.root.background = null
        }
    }
}
