/*
 * Binds one standings title row: it inflates its own layout into the parent without attaching it,
 * then fills the name, rank and current-player indicator from a model on each bind.
 */
package com.cydevia.pickem.standings.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPlayerRowTitleModel
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksPlayerRowTitleBinding

class PicksStandingsPlayerRowTitleViewHolder(
        parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        private val layout = R.layout.picks_player_row_title

        /**
         * Exposes the layout resource id as the view type value; it is the same id the constructor
         * inflates.
         */
        @LayoutRes
        val type = layout
    }

    private val binding: PicksPlayerRowTitleBinding = PicksPlayerRowTitleBinding.bind(itemView)

    fun bind(model: PicksStandingsPlayerRowTitleModel) {
        binding.picksStandingsName.setTextOrGone(model.name)
        binding.picksStandingsRank.setTextOrGone(model.rank)
        binding.standingsIsMeIndicator.setVisibleOrGone(model.isMine)
    }
}
