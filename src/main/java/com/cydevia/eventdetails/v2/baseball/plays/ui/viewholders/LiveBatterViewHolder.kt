/*
 * Shows the live batter's stance and pitch grid. Exactly one of the two stance views is visible,
 * chosen by isBatterLeftHanded. The model's pitches are handed to the grid view's bindPitches.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LiveBatterUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LiveBatterViewBinding

class LiveBatterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private const val layout = R.layout.live_batter_view

        const val type = layout
    }

    private val binding = LiveBatterViewBinding.bind(itemView)

    fun bind(model: LiveBatterUiModel) {
        // The two visibilities are complementary. When isBatterLeftHanded is true the left view
        // shows and the right view hides, and when it is false the reverse happens.
        binding.batterStanceRight.isVisible = model.isBatterLeftHanded.not()
        binding.batterStanceLeft.isVisible = model.isBatterLeftHanded
        // The grid receives the pitch list on every bind, so a recycled row shows the current
        // batter's pitches.
        binding.batterGrid.bindPitches(model.pitches)
    }
}
