/*
 * Inflates and binds a tent pole deep link button, and forwards taps to an optional listener with
 * whichever model was bound last. The trailing icon shows whether the link is handled inside the
 * app.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleDeepLinkButton
import com.cydevia.utils.InternalLinkHandler
import com.google.android.material.button.MaterialButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleDeepLinkButtonBinding

class TentPoleDeepLinkButtonViewHolder(parent: ViewGroup, onTentPoleClickedListener: OnTentPoleClickedListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.tent_pole_deep_link_button
        /**
         * The layout resource id doubles as this holder's view type value.
         */
        val type = layout
    }

    private val binding = TentPoleDeepLinkButtonBinding.bind(itemView)

    private var boundModel: TentPoleDeepLinkButton? = null

    /**
     * The listener is attached once. Reading boundModel at tap time lets a recycled holder report
     * its current model, and taps before the first bind are ignored.
     */
    init {
        binding.tentPoleButton.setOnClickListener {
            boundModel?.let { model ->
                onTentPoleClickedListener?.onTentPoleDeepLinkClicked(model)
            }
        }
    }

    fun bind(model: TentPoleDeepLinkButton) {
        boundModel = model
        binding.tentPoleButton.text = model.label

        // The icon is set in both branches, so a recycled holder never keeps the external-link
        // icon from a previous model.
        if(InternalLinkHandler.isDeepLinkHandledInternally(model.deepLink)) {
            binding.tentPoleButton.setIcon(null, null)
        } else {
            binding.tentPoleButton.setIcon(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_external_link), MaterialButton.ICON_GRAVITY_END)
        }
    }
}
