/*
 * Inflates a call-to-action button row and reports taps to the listener given at construction.
 * bind stores the current model and sets the button label. The click handler, set once in init,
 * reads the stored model at tap time, so a recycled holder reports whichever model it was last
 * bound to.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.picks.ui.model.OnPicksCTAClickedListener
import com.cydevia.leaguesections.picks.ui.model.PicksTabCTAModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksTabCtaItemBinding

class PicksTabCTAViewHolder(
    parent: ViewGroup,
    private val onPicksCTAClickedListener: OnPicksCTAClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.picks_tab_cta_item

        val type = layout
    }

    private val binding = PicksTabCtaItemBinding.bind(itemView)

    private var model: PicksTabCTAModel? = null

    init {
        binding.picksTabCtaButton.setOnClickListener { _ ->
            model?.also {
                onPicksCTAClickedListener.onCTAClicked(it)
            }
        }
    }

    fun bind(model: PicksTabCTAModel) {
        this.model = model
        binding.picksTabCtaButton.setText(model.label)
    }
}
