/*
 * Inflates the all-pools-hidden row and sends taps on its pools view to the edit-my-pools
 * listener. It binds no data, so it has no bind method.
 */
package com.cydevia.pickem.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.lobby.ui.model.OnPicksEditMyPoolsClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksAllPoolsHiddenBinding

class PicksAllPoolsHiddenViewHolder(parent: ViewGroup, private val onPicksEditMyPoolsClickedListener: OnPicksEditMyPoolsClickedListener):
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.picks_all_pools_hidden
        /**
         * The layout resource id also serves as the view type, so each holder's type follows from
         * its own layout.
         */
        val type: Int = layout
    }

    private val binding = PicksAllPoolsHiddenBinding.bind(itemView)

    init {
        binding.allPoolsHiddenViewPools.setOnClickListener {
            onPicksEditMyPoolsClickedListener.onPicksEditMyPoolsClicked()
        }
    }

}
