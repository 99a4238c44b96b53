/*
 * Inflates the my-pools header row. A tap on its header action calls the same edit-my-pools
 * listener used by the all-pools-hidden row. It binds no data.
 */
package com.cydevia.pickem.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.lobby.ui.model.OnPicksEditMyPoolsClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMyPoolsHeaderWithActionBinding

class PicksMyPoolsHeaderViewHolder(parent: ViewGroup, private val onPicksEditMyPoolsClickedListener: OnPicksEditMyPoolsClickedListener):
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.picks_my_pools_header_with_action
        /**
         * The view type equals the layout resource id, so it stays separate from the other lobby
         * holders' types.
         */
        val type: Int = layout
    }

    private val binding = PicksMyPoolsHeaderWithActionBinding.bind(itemView)

    init {
        binding.headerAction.setOnClickListener {
            onPicksEditMyPoolsClickedListener.onPicksEditMyPoolsClicked()
        }
    }

}
