/*
 * Inflates a row holding a single message for a period with no key events and copies the model's
 * text into it. It keeps no model and has no click handling.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventEmptyPeriodModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KeyEventEmptyPeriodBinding

class KeyEventEmptyPeriodViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {
    private val binding = KeyEventEmptyPeriodBinding.bind(itemView)

    fun bind(model: KeyEventEmptyPeriodModel) {
        binding.message.text = model.message
    }

    companion object {
        /**
         * The layout id serves as this row's adapter view type.
         */
        val type: Int
            @LayoutRes get() = layout

        @LayoutRes
        private val layout = R.layout.key_event_empty_period
    }
}
