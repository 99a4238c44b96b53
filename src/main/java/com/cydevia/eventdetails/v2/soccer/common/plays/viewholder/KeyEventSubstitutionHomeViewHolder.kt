/*
 * Shows one home-side substitution as a RecyclerView row inflated from
 * key_event_substitution_home. Each bind swaps in the new model and writes the minute and both
 * player names. The click listener is created once in init and uses that stored model, so a tap
 * sends the incoming player's id and name.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventSubstitutionModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KeyEventSubstitutionHomeBinding

class KeyEventSubstitutionHomeViewHolder(
    parent: ViewGroup,
    private val onPlayerClickedListener: OnPlayerClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = KeyEventSubstitutionHomeBinding.bind(itemView)
    /**
     * This is empty until the first bind, and until then the click handler does nothing.
     */
    private var model: KeyEventSubstitutionModel? = null

    init {
        binding.background.setOnClickListener {
            model?.let {
                onPlayerClickedListener.onPlayerClicked(it.playerInId, model?.playerInName)
            }
        }
    }

    fun bind(model: KeyEventSubstitutionModel) {
        this.model = model

        binding.apply {
            minute.text = model.displayMinute
            // The minimum width comes from a dimension resource chosen by the model and converted
            // to pixels.
            minute.minWidth = minute.resources.getDimensionPixelSize(model.minuteTextViewMinWidthRes)
            inPlayerName.text = model.playerInName
            outPlayerName.text = model.playerOutName
        }
    }

    companion object {
        private val layout = R.layout.key_event_substitution_home
        val type = layout
    }
}
