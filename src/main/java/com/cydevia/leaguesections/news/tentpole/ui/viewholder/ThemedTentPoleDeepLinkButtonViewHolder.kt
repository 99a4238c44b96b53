/*
 * Shows one deep-link button row in a tent pole list: bind stores the model, sets the button label
 * and adds a trailing external-link icon only when InternalLinkHandler says the deep link is not
 * handled inside the app. The click listener is set once in init and reads the model at click
 * time, so a recycled holder always reports the model from its latest bind. The companion exposes
 * the layout id as the view type.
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
import com.cysario.sclib.databinding.ThemedTentPoleDeepLinkButtonBinding

class ThemedTentPoleDeepLinkButtonViewHolder(
    parent: ViewGroup,
    onTentPoleClickedListener: OnTentPoleClickedListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    /**
     * Null until the first bind, so a tap before any bind is ignored; each bind replaces it.
     */
    private var boundModel: TentPoleDeepLinkButton? = null

    private val binding = ThemedTentPoleDeepLinkButtonBinding.bind(itemView)

    init {
        // Attached once per holder instead of in bind; a null listener makes taps do nothing.
        binding.themedTentPoleButton.setOnClickListener {
            boundModel?.let {
                onTentPoleClickedListener?.onTentPoleDeepLinkClicked(it)
            }
        }
    }

    fun bind(model: TentPoleDeepLinkButton) {
        boundModel = model

        with(binding.themedTentPoleButton) {
            text = model.label
            when (InternalLinkHandler.isDeepLinkHandledInternally(model.deepLink)) {
                // Clearing the icon matters because a recycled holder may still show the external
                // icon from an earlier external link.
                true -> setIcon(null, null)
                false -> {
                    val icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_external_link)
                    setIcon(icon, MaterialButton.ICON_GRAVITY_END)
                }
            }
        }
    }

    companion object {
        private val layout = R.layout.themed_tent_pole_deep_link_button

        // Use the layout id as the view holder type since there is 1 unique layout/view holder pair
        val type = layout
    }
}
