/*
 * Inflates the sunset row layout into the given parent without attaching it and binds its views.
 * It then forwards taps on the picks button and the close X to the supplied listener. The same
 * layout id is exposed as the row's view type.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.more.ui.model.MoreGamesSunsetClickListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabGamesSunsetItemBinding

/**
 * View Holder for the more games sunset item
 */
class MoreGamesSunsetViewHolder(
    parent: ViewGroup,
    private val moreSunsetClickListener: MoreGamesSunsetClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.more_tab_games_sunset_item

        @JvmField
        val type = layout
    }

    /**
     * This is declared above init because initializers run top to bottom, and the click listeners
     * set below need it.
     */
    private val binding = MoreTabGamesSunsetItemBinding.bind(itemView)

    init {
        // Set click listeners for the onClick events
        binding.moreSunsetPicksButton.setOnClickListener {
            moreSunsetClickListener.onPicksButtonClicked()
        }
        binding.closeX.setOnClickListener {
            moreSunsetClickListener.onCloseClicked()
        }
    }
}
