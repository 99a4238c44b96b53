/*
 * Inflates the key_event_period layout as a RecyclerView row and fills it from a
 * KeyEventPeriodModel: an icon, a period title, an optional score and a bottom padding picked from
 * two dimensions. The companion's type is the layout id itself.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventPeriodModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KeyEventPeriodBinding

class KeyEventPeriodViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = KeyEventPeriodBinding.bind(itemView)

    fun bind(model: KeyEventPeriodModel) {
        binding.apply {
            icon.setImageResource(model.drawableResourceId)
            title.text = model.periodDescription

            score.text = model.score
            // This is set on every bind because a recycled row may still show a score, and a null
            // or empty score hides the view with GONE.
            score.visibility = if (model.score.isNullOrEmpty()) View.GONE else View.VISIBLE

            val padding = if (model.hasExtraBottomPadding) {
                R.dimen.key_events_period_padding_extra
            } else {
                R.dimen.key_events_period_padding
            }
            // Only the bottom padding changes, and the other three sides keep the layout's values.
            binding.root.setPadding(
                binding.root.paddingStart,
                binding.root.paddingTop,
                binding.root.paddingEnd,
                itemView.resources.getDimensionPixelSize(padding)
            )
        }
    }

    companion object {
        private val layout = R.layout.key_event_period
        val type = layout
    }
}
