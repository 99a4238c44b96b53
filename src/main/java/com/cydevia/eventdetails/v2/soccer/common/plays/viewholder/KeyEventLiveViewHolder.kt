/*
 * Inflates a title-only row and sets its text from the model's string resource. It has no click
 * handling or stored state.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventLiveModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KeyEventLiveBinding

class KeyEventLiveViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {
    private val binding = KeyEventLiveBinding.bind(itemView)

    fun bind(model: KeyEventLiveModel) {
        // setText with a resource id resolves the string from the view's context.
        binding.title.setText(model.titleRes)
    }

    companion object {
        /**
         * The layout id is also the adapter view type.
         */
        val type: Int
            @LayoutRes get() = layout

        @LayoutRes
        private val layout = R.layout.key_event_live
    }
}
