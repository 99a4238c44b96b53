/*
 * Inflates and binds a tent pole "more" button. The click handler set up at construction sends the
 * currently bound model to the optional listener's more-clicked callback.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleMoreButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleMoreButtonBinding

class TentPoleMoreButtonViewHolder(parent: ViewGroup, onTentPoleClickedListener: OnTentPoleClickedListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.tent_pole_more_button
        val type = layout
    }

    private val binding = TentPoleMoreButtonBinding.bind(itemView)

    private var boundModel: TentPoleMoreButton? = null

    /**
     * boundModel is read when the tap happens, so nothing is forwarded before the first bind, and
     * a recycled holder forwards its newest model.
     */
    init {
        binding.tentPoleMoreButton.setOnClickListener {
            boundModel?.let { model ->
                onTentPoleClickedListener?.onTentPoleMoreClicked(model)
            }
        }
    }

    fun bind(model: TentPoleMoreButton) {
        boundModel = model
        binding.tentPoleMoreButton.text = model.label
    }
}
